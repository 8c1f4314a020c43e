// Stand-in for the Meta Audience Network SDK, not the real SDK: no network, no ads; see README.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
    }

    @Override
    protected void play() {
        // All three callbacks run inside show; the SDK's dismissal waits for the user.
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
    }
}
