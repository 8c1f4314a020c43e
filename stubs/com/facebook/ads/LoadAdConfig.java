// Stand-in for the Meta Audience Network SDK, not the real SDK: no network, no ads; see README.
// The load settings that an ad's buildLoadAdConfig() starts: the listener, handed to loadAd.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdConfig<ListenerT extends AdListener> {
    ListenerT listener;

    public LoadAdConfig<ListenerT> withAdListener(ListenerT listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig<ListenerT> build() {
        return this;
    }

    static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
