// Stand-in for the Meta Audience Network SDK, not the real SDK: no network, no ads; see README.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
