// Stand-in for the Meta Audience Network SDK, not the real SDK: no network, no ads; see README.
// A banner: its load reports loaded to its listener on the main thread, until destroyed.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Draws nothing and drops the placement id and size that the SDK's banner uses.
 */
public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public LoadAdConfig<AdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<AdListener> config) {
        listener = config.listener;
        LoadAdConfig.onMainThread(() -> {
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
