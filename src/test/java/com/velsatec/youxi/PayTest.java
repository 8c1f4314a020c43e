package com.velsatec.youxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

/** js://pay through Play billing (its stand-in answers unpaid unless the test sets a purchase). */
public class PayTest extends GameTest {
    /**
     * Used both as the purchase's original JSON and as the expected value of the purchase field in
     * the notice.
     */
    private static final String PURCHASE = "{\"orderId\":\"GPA.1\",\"productId\":\"gem1\",\"purchaseToken\":\"tok-1\"}";

    private long purchaseNotices() {
        // Counting by prefix catches repeated purchase notices whatever their data.
        return SCRIPTS.stream().filter(s -> s.startsWith("lg.Game.onNotice('google','purchase',")).count();
    }

    @Test
    public void unpaidFlowIsCanceled() {
        page("js://start");
        page("js://pay?id=gem1&order=o1");
        // With no flow result set, the page gets cancel and no purchase notice.
        assertTrue(SCRIPTS.contains(notice("google", "cancel", "")));
        assertEquals(0, purchaseNotices());
    }

    @Test
    public void purchaseWaitsForTheConsumeAndReachesThePage() throws Exception {
        // paywait=yes is given at start; the purchase must still reach the page exactly once.
        page("js://start?paywait=yes");
        BillingClient.setNextFlowResult(BillingClient.BillingResponseCode.OK, List.of(new Purchase(PURCHASE, "sig-1")));
        page("js://pay?id=gem1&order=o1");
        assertEquals(1, purchaseNotices());
        JSONObject data = new JSONObject(noticeData("google", "purchase"));
        assertEquals(PURCHASE, data.getString("purchase"));
        assertEquals("sig-1", data.getString("signature"));
        // order comes from the pay call, not from the purchase JSON.
        assertEquals("o1", data.getString("order"));
    }

    @Test
    public void purchaseWithoutPayWaitIsHandedOnOnce() throws Exception {
        page("js://start");
        BillingClient.setNextFlowResult(BillingClient.BillingResponseCode.OK, List.of(new Purchase(PURCHASE, "sig-1")));
        page("js://pay?id=gem1&order=o2");
        assertEquals(1, purchaseNotices());
        assertEquals("o2", new JSONObject(noticeData("google", "purchase")).getString("order"));
    }

    @Test
    public void failingResponseCodeIsNamed() {
        page("js://start");
        BillingClient.setNextFlowResult(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, null);
        page("js://pay?id=gem1&order=o1");
        // The failure text names both the numeric code, 4, and its constant name.
        assertTrue(SCRIPTS.contains(notice("google", "fail", "Billing Error Code:4 Detail:ITEM_UNAVAILABLE")));
    }
}
