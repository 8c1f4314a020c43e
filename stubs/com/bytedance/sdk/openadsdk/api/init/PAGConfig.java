// Stand-in for the Pangle SDK, not the real SDK: no network, no ads; see README.
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {
    public static class Builder {
        /**
         * The id is dropped, unlike the SDK, whose config hands it to init.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder debugLog(boolean debugLog) {
            return this;
        }

        public PAGConfig build() {
            return new PAGConfig();
        }
    }
}
