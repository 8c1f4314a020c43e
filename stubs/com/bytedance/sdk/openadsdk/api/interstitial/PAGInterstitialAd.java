// Stand-in for the Pangle SDK, not the real SDK: no network, no ads; see README.
// A load answers loaded on the main thread; show plays showed, then dismissed.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public class PAGInterstitialAd {
    private PAGInterstitialAdInteractionListener listener;

    public static void loadAd(String placementId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener loadListener) {
        PAGSdk.onMainThread(() -> loadListener.onAdLoaded(new PAGInterstitialAd()));
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        // Both callbacks run before show returns; with the SDK, dismissal waits for the user to
        // close the ad.
        listener.onAdShowed();
        listener.onAdDismissed();
    }
}
