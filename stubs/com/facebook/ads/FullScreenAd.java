// Stand-in for the Meta Audience Network SDK, not the real SDK: no network, no ads; see README.
// What the interstitial and rewarded video ads share: a load answers loaded on the main thread,
// until the ad is destroyed; show plays the listener's callbacks in their order.
package com.facebook.ads;

abstract class FullScreenAd<ListenerT extends AdListener> implements Ad {
    protected ListenerT listener;
    private boolean loaded = false;

    public LoadAdConfig<ListenerT> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<ListenerT> config) {
        listener = config.listener;
        loaded = false;
        LoadAdConfig.onMainThread(() -> {
            if (listener != null) {
                loaded = true;
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        // Never true here; the SDK marks a loaded ad invalid once it expires.
        return false;
    }

    public boolean show() {
        loaded = false;
        play();
        return true;
    }

    protected abstract void play();

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
