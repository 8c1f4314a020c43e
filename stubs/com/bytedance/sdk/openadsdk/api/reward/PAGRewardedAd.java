// Stand-in for the Pangle SDK, not the real SDK: no network, no ads; see README.
// A load answers loaded on the main thread; show plays showed, reward earned, then dismissed.
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public class PAGRewardedAd {
    private PAGRewardedAdInteractionListener listener;

    public static void loadAd(String placementId, PAGRewardedRequest request, PAGRewardedAdLoadListener loadListener) {
        PAGSdk.onMainThread(() -> loadListener.onAdLoaded(new PAGRewardedAd()));
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        // All three callbacks run before show returns; the SDK waits for the viewer to watch the
        // ad and close it.
        listener.onAdShowed();
        listener.onUserEarnedReward(new PAGRewardItem());
        listener.onAdDismissed();
    }
}
