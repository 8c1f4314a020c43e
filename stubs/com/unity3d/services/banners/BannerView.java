// Stand-in for the Unity Ads SDK, not the real SDK: no network, no ads; see README.
// A banner: its load reports loaded to the listener it has, if any.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class BannerView extends View {
    /**
     * Only onBannerLoaded here; the SDK's IListener also has onBannerFailedToLoad and
     * onBannerClick.
     */
    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);
    }

    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onBannerLoaded(this);
            }
        });
    }
}
