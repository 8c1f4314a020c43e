// Stand-in for the Google Play Billing Library, not the real library: no store, nothing is paid; see README.
// It connects OK and finds each asked product; a billing flow answers unpaid (USER_CANCELED, no
// purchases) unless a test's own call to setNextFlowResult has set its answer; a consume answers OK.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    /**
     * Static, so one setting serves whichever client launches the next flow.
     */
    private static int nextFlowCode = BillingResponseCode.USER_CANCELED;
    private static List<Purchase> nextFlowPurchases = null;

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    //only for a test's own call: the answer of the next billing flow, after which it is unpaid again
    public static void setNextFlowResult(int responseCode, List<Purchase> purchases) {
        nextFlowCode = responseCode;
        nextFlowPurchases = purchases;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Answers at once, before startConnection returns; the library answers later, once it is
        // bound to the Play service.
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    //this stand-in holds no connection to end
    public void endConnection() {
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = new BillingResult(nextFlowCode);
        List<Purchase> purchases = nextFlowPurchases;
        setNextFlowResult(BillingResponseCode.USER_CANCELED, null);
        // The listener hears the answer before launchBillingFlow returns OK; in the library,
        // purchases arrive after the user leaves the purchase screen.
        listener.onPurchasesUpdated(result, purchases);
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.purchaseToken);
    }
}
