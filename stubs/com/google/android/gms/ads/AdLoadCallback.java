// Stand-in for the Google Mobile Ads SDK (AdMob), not the real SDK: no network, no ads; see README.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
