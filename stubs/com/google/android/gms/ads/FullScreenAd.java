// Stand-in for the Google Mobile Ads SDK (AdMob), not the real SDK: no network, no ads; see README.
// What the interstitial, rewarded and rewarded interstitial ads share: a load answers loaded on the
// main thread, and show plays the content callbacks in their order.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback = new FullScreenContentCallback() {
    };

    static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    protected static <AdT> void answerLoaded(AdLoadCallback<AdT> loadCallback, AdT ad) {
        onMainThread(() -> loadCallback.onAdLoaded(ad));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Every callback runs at once inside show, with no impression; the real SDK dismisses only
     * after the user closes the ad.
     */
    protected void play(OnUserEarnedRewardListener rewardListener) {
        callback.onAdShowedFullScreenContent();
        if (rewardListener != null) {
            rewardListener.onUserEarnedReward(new RewardItem());
        }
        callback.onAdDismissedFullScreenContent();
    }
}
