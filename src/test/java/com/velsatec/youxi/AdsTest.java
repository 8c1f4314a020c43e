package com.velsatec.youxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.unity3d.services.banners.BannerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The four ad networks, through their stand-ins, as the page drives them. */
public class AdsTest extends GameTest {
    @Before
    public void networksNotYetInitialized() {
        //the SDKs are initialized once a process: each test here starts as a new process would
        for (String flag : new String[]{"_init_admob_flag", "_init_gb_audience_sdk", "_init_gb_unity_ads_sdk", "_interstitial_is_debug"}) {
            // The fields are set by name through reflection, so renaming these statics in
            // YouxiActivity breaks the setup when the tests run, not when they compile.
            ReflectionHelpers.setStaticField(YouxiActivity.class, flag, false);
        }
        for (String id : new String[]{"_unityads_reward_id", "_unityads_interstitial_id", "_unityads_banner_id"}) {
            ReflectionHelpers.setStaticField(YouxiActivity.class, id, null);
        }
        page("js://start");
    }

    private String ready(String adType, String kind) {
        // Returns the bridge's direct answer, which the tests expect to be "YES" or "NO".
        return page("js://admob?action=isready&type=" + kind + "&adtype=" + adType);
    }

    private void show(String adType, String kind, String data) {
        SCRIPTS.clear();
        // When data is null the parameter is left out entirely rather than sent empty.
        page("js://admob?action=show&type=" + kind + "&adtype=" + adType + (data == null ? "" : "&data=" + data));
    }

    /** Asserts that the page was handed these notices (cmd/key/data each), in this order. */
    private static void assertNotices(String... notices) {
        // at is the index of the last match, so each expected notice must come after the one
        // before it, while other scripts may fall in between.
        int at = -1;
        for (String expected : notices) {
            // The limit of 3 keeps any further slashes inside the data part. For example,
            // "admob/show/admob|reward" gives cmd admob, key show and data "admob|reward".
            String[] parts = expected.split("/", 3);
            int next = SCRIPTS.subList(at + 1, SCRIPTS.size()).indexOf(notice(parts[0], parts[1], parts[2]));
            assertTrue(expected + " in " + SCRIPTS, next >= 0);
            // Turns the offset within the sublist back into an absolute index. For example, with
            // SCRIPTS [A, X, B] and notices A and B, A matches at 0 so at becomes 0; B is found at
            // 1 in [X, B], so at becomes 0 + 1 + 1 = 2.
            at += next + 1;
        }
    }

    private <T extends View> T inContent(Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The scan runs from the last child down, so the most recently added view of that type
        // wins; null means none is attached.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        return null;
    }

    @Test
    public void admob() {
        assertEquals("NO", ready("admob", "reward"));
        page("js://admob?type=init&admobid=ca-app-pub-1&gameid=app9&reward=r1&interstitial=i1&banner=b1"
                + "&rewardinterstitial=ri1&debug=no&device=&bigbanner=1&h=20");
        // The expected ids join admobid with "~" for the game id and with "/" for each unit. For
        // example, "ca-app-pub-1" and "r1" give "ca-app-pub-1/r1".
        assertEquals("ca-app-pub-1~app9", activity._admob_game_id);
        assertEquals("ca-app-pub-1/r1", activity._admob_reward_id);
        assertEquals("ca-app-pub-1/i1", activity._admob_interstitial_id);
        assertEquals("ca-app-pub-1/b1", activity._admob_banner_id);
        assertEquals("ca-app-pub-1/ri1", activity._admob_rewardinterstitial_id);
        assertTrue(activity._admob_big_banner);
        assertEquals(20, activity._admob_banner_mv_height);
        // Only three ready notices are expected, yet all four kinds answer YES below.
        assertNotices("admob/interstitial/ready", "admob/reward/ready", "admob/banner/ready");
        for (String kind : new String[]{"reward", "interstitial", "rewardinterstitial", "banner"}) {
            assertEquals(kind, "YES", ready("admob", kind));
        }

        show("admob", "reward", "gold10");
        // The trailing ready notice shows that a reward ad is loaded again right after it is used.
        assertNotices("admob/show/admob|reward", "admob/reward/reward", "admob/reward/gold10", "admob/reward/ready");
        show("admob", "interstitial", null);
        assertNotices("admob/show/admob|interstitial", "admob/interstitial/ready");
        show("admob", "rewardinterstitial", "gem2");
        assertNotices("admob/show/admob|rewardinterstitial", "admob/rewardinterstitial/reward", "admob/rewardinterstitial/gem2");
        // No ready notice for rewardinterstitial is checked; its readiness is asked for only after
        // 100 ms of looper time.
        idle(Duration.ofMillis(100));
        assertEquals("YES", ready("admob", "rewardinterstitial"));

        show("admob", "banner", null);
        assertNotices("admob/show/admob|banner");
        assertEquals(View.VISIBLE, activity._admob_bannerAd.getVisibility());
        page("js://admob?action=hide&type=banner");
        // Hiding keeps the AdMob banner attached and only makes it invisible.
        assertEquals(View.INVISIBLE, activity._admob_bannerAd.getVisibility());

        page("js://admob?type=init&admobid=other&gameid=x&reward=r&interstitial=i&banner=b&rewardinterstitial=&debug=no&device=&bigbanner=&h=");
        // The second init is ignored, so the ids keep the values from the first.
        assertEquals("ca-app-pub-1/r1", activity._admob_reward_id);
    }

    @Test
    public void audienceNetwork() {
        assertEquals("NO", ready("facebook", "reward"));
        // reloadtime=7 sets the reload delay in seconds, which the idles below pin down.
        page("js://audience?reward=fr&interstitial=fi&banner=fb&reloadtime=7");
        assertNotices("admob/interstitial/ready", "admob/reward/ready");
        assertEquals("YES", ready("facebook", "reward"));
        assertEquals("YES", ready("facebook", "interstitial"));

        show("facebook", "reward", "gem5");
        assertNotices("admob/show/facebook|reward", "admob/reward/playfinish", "admob/reward/gem5");
        // After a shown reward the network answers NO until the timed reload.
        assertEquals("NO", ready("facebook", "reward"));
        idle(Duration.ofSeconds(6));
        // After 6 s the reload has not happened; one more second reaches 7 s and brings the ready
        // notice.
        assertFalse(SCRIPTS.contains(notice("admob", "reward", "ready")));
        idle(Duration.ofSeconds(1));
        assertNotices("admob/reward/ready");

        show("facebook", "interstitial", null);
        assertNotices("admob/show/facebook|interstitial", "admob/interstitial/close");
        idle(Duration.ofSeconds(7));
        assertNotices("admob/interstitial/ready");

        show("facebook", "banner", null);
        assertNotices("admob/show/facebook|banner", "admob/chapter/loaded");
        assertNotNull(inContent(com.facebook.ads.AdView.class));
        page("js://admob?action=hide&type=banner");
        // Unlike AdMob and Unity Ads, hiding the Audience Network banner drops the field instead
        // of keeping the view.
        assertNull(ReflectionHelpers.getField(activity, "_facebook_bannerAd"));

        SCRIPTS.clear();
        // A second init without reloadtime produces nothing even after 10 s, so no second load is
        // scheduled.
        page("js://audience?reward=fr2&interstitial=fi2&banner=fb2");
        idle(Duration.ofSeconds(10));
        assertTrue(SCRIPTS.toString(), SCRIPTS.isEmpty());
    }

    @Test
    public void unityAds() {
        assertEquals("NO", ready("unityads", "reward"));
        page("js://unityads?gameid=g1&reward=ur&interstitial=ui&banner=ub");
        // Unity Ads reports reward before interstitial, the reverse of AdMob and Audience Network.
        assertNotices("admob/reward/ready", "admob/interstitial/ready");
        assertEquals("YES", ready("unityads", "reward"));
        assertEquals("YES", ready("unityads", "interstitial"));

        show("unityads", "reward", "d1");
        assertNotices("admob/show/unityads|reward", "admob/reward/start", "admob/reward/d1", "admob/reward/ready");
        show("unityads", "interstitial", null);
        assertNotices("admob/show/unityads|interstitial", "admob/interstitial/start", "admob/interstitial/close", "admob/interstitial/ready");

        show("unityads", "banner", null);
        BannerView banner = inContent(BannerView.class);
        assertEquals(View.VISIBLE, banner.getVisibility());
        page("js://admob?action=hide&type=banner");
        assertEquals(View.INVISIBLE, banner.getVisibility());

        SCRIPTS.clear();
        page("js://unityads?gameid=g2&reward=ur2&interstitial=ui2&banner=ub2");
        // A second Unity Ads init hands the page nothing.
        assertTrue(SCRIPTS.isEmpty());
    }

    @Test
    public void pangle() {
        assertEquals("NO", ready("pangle", "reward"));
        page("js://pangle?gameid=p1&reward=pr&interstitial=pi");
        // Only the reward ready notice is checked, yet interstitial still answers YES.
        assertNotices("admob/reward/ready");
        assertEquals("YES", ready("pangle", "reward"));
        assertEquals("YES", ready("pangle", "interstitial"));

        show("pangle", "reward", "p5");
        // For Pangle only the data notice and the ready notice that follows it are checked.
        assertNotices("admob/reward/p5", "admob/reward/ready");
        show("pangle", "interstitial", null);
        // After an interstitial show, Pangle still answers YES at once.
        assertEquals("YES", ready("pangle", "interstitial"));

        SCRIPTS.clear();
        page("js://pangle?gameid=p2&reward=pr2&interstitial=pi2");
        assertTrue(SCRIPTS.isEmpty());
    }
}
