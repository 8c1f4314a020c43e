// Stand-in for the Meta Audience Network SDK, not the real SDK: no network, no ads; see README.
package com.facebook.ads;

import android.content.Context;

public final class AdSettings {
    private AdSettings() {
    }

    public static void turnOnSDKDebugger(Context context) {
    }

    /**
     * Ignored here; in the SDK it makes loads return test ads.
     */
    public static void setTestMode(boolean testMode) {
    }
}
