// Stand-in for the Google Play Billing Library, not the real library: no store, nothing is paid; see README.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;

    /**
     * Takes the sku itself; the library's constructor parses the store's JSON.
     */
    public SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
