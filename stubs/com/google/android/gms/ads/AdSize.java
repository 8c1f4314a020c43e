// Stand-in for the Google Mobile Ads SDK (AdMob), not the real SDK: no network, no ads; see README.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize LARGE_BANNER = new AdSize();

    /**
     * No width or height here, unlike the SDK's public AdSize(int, int).
     */
    private AdSize() {
    }
}
