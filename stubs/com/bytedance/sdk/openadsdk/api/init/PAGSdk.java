// Stand-in for the Pangle SDK, not the real SDK: no network, no ads; see README.
// Init reports success on the main thread; the ads' loads answer there too.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class PAGSdk {
    public interface PAGInitCallback {
        void success();

        void fail(int code, String msg);
    }

    private PAGSdk() {
    }

    public static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        // Config and context go unread; success comes for any input.
        onMainThread(callback::success);
    }
}
