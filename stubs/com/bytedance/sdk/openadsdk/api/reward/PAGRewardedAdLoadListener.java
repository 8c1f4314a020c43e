// Stand-in for the Pangle SDK, not the real SDK: no network, no ads; see README.
package com.bytedance.sdk.openadsdk.api.reward;

public interface PAGRewardedAdLoadListener {
    void onError(int errCode, String errMsg);

    void onAdLoaded(PAGRewardedAd rewardedAd);
}
