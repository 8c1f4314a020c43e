// Stand-in for the Google Mobile Ads SDK (AdMob), not the real SDK: no network, no ads; see README.
// A banner: its load reports loaded to its listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Loads even with no ad size or unit id set; the real AdView throws unless both are set first.
     */
    public void loadAd(AdRequest adRequest) {
        FullScreenAd.onMainThread(() -> {
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
