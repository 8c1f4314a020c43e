package com.velsatec.youxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import com.theartofdev.edmodo.cropper.CropImage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.HexFormat;
import java.util.Locale;

/** The page's bridge calls, driven as the page drives them: through the bridge that VelsatecGame registered. */
public class PageBridgeTest extends GameTest {
    private IntentForResult started() {
        // Each call consumes the next recorded start, so calls made in sequence return starts in
        // the order they happened.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void lifecycleNoticesReachThePage() {
        page("js://start");
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Both the down and the up event are sent, so the keyback notice may come from either.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // A single pause and resume should give both the pause and the resume notice.
        controller.pause().resume();
        assertTrue(SCRIPTS.contains(notice("system", "keyback", "")));
        assertTrue(SCRIPTS.contains(notice("system", "pause", "")));
        assertTrue(SCRIPTS.contains(notice("system", "resume", "")));
    }

    @Test
    public void noticesBeforeStartAreNotEvaluated() {
        controller.pause();
        assertTrue(SCRIPTS.isEmpty());
    }

    @Test
    public void deviceFacts() throws Exception {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // The expected id is the lowercase hex MD5 of ANDROID_ID joined with Build.SERIAL, here
        // "a1b2c3" followed by the serial.
        byte[] digest = MessageDigest.getInstance("MD5").digest(("a1b2c3" + Build.SERIAL).getBytes());
        assertEquals(HexFormat.of().formatHex(digest), page("js://id"));
        assertEquals(Build.MODEL, page("js://model"));
        assertEquals("1.0", page("js://appversion"));
        assertEquals(Build.VERSION.RELEASE, page("js://version"));
        assertEquals(Build.BRAND + " " + Build.MODEL, page("js://name"));
        assertEquals(Locale.getDefault().getLanguage(), page("js://language"));
        assertEquals("android", page("js://platform"));
        assertEquals("google", page("js://channel"));
        assertEquals("", page("js://email"));
        assertEquals("YOUR_PAY_KEY", page("js://paykey"));
        assertEquals("Youxi", page("js://appname"));
        assertEquals("com.wangzhegame.wzq", page("js://appid"));
        assertEquals("YES", page("js://hotsupport"));
        // The qualifiers change after the app has started, and the answer follows them, so the
        // size is read on each call.
        RuntimeEnvironment.setQualifiers("w800dp-h400dp-land-hdpi");
        // At hdpi, with a density of 1.5, 800 dp by 400 dp gives 1200 by 600 pixels.
        assertEquals("{\"width\":1200,\"height\":600,\"ft\":0}", page("js://windowsize"));
    }

    @Test
    public void pageStorageSetsAndGets() {
        // Setting returns the stored value, and a call with no val reads it back from the "data"
        // preferences.
        assertEquals("42", page("js://standaloneplay?key=level&val=42"));
        assertEquals("42", page("js://standaloneplay?key=level"));
        assertEquals("42", activity.getSharedPreferences("data", Context.MODE_PRIVATE).getString("level", null));
        // An unknown key gives an empty answer rather than null.
        assertEquals("", page("js://standaloneplay?key=unknown"));
    }

    @Test
    public void keychainStoresAKeyAndValue() {
        // Stored in the "keychain" preferences under the given key.
        assertEquals("YES", page("js://keychain?key=token&value=abc"));
        assertEquals("abc", activity.getSharedPreferences("keychain", Context.MODE_PRIVATE).getString("token", null));
        // An empty value answers NO and leaves the stored value in place, as the getItem check at
        // the end shows.
        assertEquals("NO", page("js://keychain?key=token&value="));
        // A missing key also answers NO.
        assertEquals("NO", page("js://keychain?value=abc"));
        assertEquals("abc", activity.getItem("token", null));
    }

    @Test
    public void openedLinkHandsItsTypeBackOnTheNextResume() {
        page("js://start");
        // The url arrives percent-encoded in the query and is decoded before it becomes the
        // intent's data.
        page("js://open?url=https%3A%2F%2Fexample.com%2Fpage&type=shop");
        IntentForResult open = started();
        assertEquals(Intent.ACTION_VIEW, open.intent.getAction());
        assertEquals(Uri.parse("https://example.com/page"), open.intent.getData());
        // The first resume after opening the link carries the type as its data.
        controller.pause().resume();
        assertTrue(SCRIPTS.contains(notice("system", "resume", "shop")));
        SCRIPTS.clear();
        // The type is handed over once; the next resume carries none.
        controller.pause().resume();
        assertTrue(SCRIPTS.contains(notice("system", "resume", "")));
    }

    @Test
    public void otherAppsAreFoundAndStarted() {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(activity.getPackageManager()).installPackage(other);
        ComponentName main = new ComponentName("com.example.other", "com.example.other.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // A launcher filter on an activity of the other package gives it a resolvable launch
        // intent.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);

        assertEquals("YES", page("js://isdownload?key=com.example.other"));
        // A package that is not installed answers NO.
        assertEquals("NO", page("js://isdownload?key=com.example.missing"));
        // The answer is YES at once; the launch is checked only after 50 ms of looper time.
        assertEquals("YES", page("js://startapp?key=com.example.other"));
        idle(Duration.ofMillis(50));
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void shareOffersTheTextWithStoreLinks() {
        page("js://start");
        // desc does not appear in the text, which starts with the title and two spaces and then
        // carries the App Store link with the appstore id and the Google Play link with the app's
        // package.
        page("js://share?title=Come%20play&desc=unused&appstore=123456");
        IntentForResult chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent share = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Come play  "));
        assertTrue(text, text.contains("itms-apps://itunes.apple.com/cn/app/linkmore/id123456"));
        assertTrue(text, text.contains("https://play.google.com/store/apps/details?id=com.wangzhegame.wzq"));
        // Feeding RESULT_OK back for the chooser is what produces the share success notice.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertTrue(SCRIPTS.contains(notice("share", "success", "")));
    }

    @Test
    public void innerCommentRunsTheReviewFlow() {
        page("js://start");
        page("js://comment?inner=yes");
        // The review flow finishes later, so the test waits for the notice instead of checking at
        // once.
        waitForNotice("comment", "success", "success");
    }

    @Test
    public void otherCommentOpensTheStorePage() {
        // Without inner=yes the store page opens as a plain view intent; no start is needed, since
        // only the intent is checked.
        page("js://comment");
        IntentForResult open = started();
        assertEquals(Intent.ACTION_VIEW, open.intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.wangzhegame.wzq", open.intent.getDataString());
    }

    @Test
    public void reloadLoadsTheGameAgainAndStartDropsTheOldView() {
        VelsatecGame old = activity.gameLocalWebView;
        // The new view replaces the field immediately, while the old one lives on.
        page("js://reload");
        VelsatecGame game = activity.gameLocalWebView;
        assertNotSame(old, game);
        assertTrue(shadowOf(game).getLastLoadedUrl().contains("/velsatec/run.html?native=yes"));
        page("js://start");
        assertTrue(shadowOf(old).wasDestroyCalled());
        assertEquals(View.VISIBLE, game.getVisibility());
    }

    @Test
    public void restartClearWipesTheGameAndCopiesItAgain() throws Exception {
        File game = new File(activity.getFilesDir(), "velsatec");
        File marker = new File(game, "marker.txt");
        assertTrue(marker.createNewFile());
        // A restart without type=clear leaves the files on disk.
        page("js://restart?type=");
        assertTrue(marker.exists());

        VelsatecGame before = activity.gameLocalWebView;
        page("js://restart?type=clear");
        // The old files are gone as soon as the call returns, but the copy and the new view follow
        // later, hence the wait.
        assertFalse(marker.exists());
        waitFor(() -> activity.gameLocalWebView != before);
        assertTrue(new File(game, "run.html").isFile());
        // The copy brings back the start page and a version marker named after the app version.
        assertTrue(new File(game, "1.0.ver").isFile());
    }

    @Test
    public void finishDropsTheGameView() {
        VelsatecGame game = activity.gameLocalWebView;
        page("js://start");
        page("js://finish");
        assertTrue(shadowOf(game).wasDestroyCalled());
        assertEquals(View.INVISIBLE, game.getVisibility());
        // The field becomes null, so later lifecycle events have no view to notify, and the pause
        // below evaluates nothing.
        assertNull(activity.gameLocalWebView);
        SCRIPTS.clear();
        controller.pause();
        assertTrue(SCRIPTS.isEmpty());
    }

    @Test
    public void avatarStartsTheCropperAndHandsBackThePickedPath() {
        page("js://start");
        page("js://avatar?type=avatar");
        IntentForResult pick = started();
        // The same request code is used whether or not a type is given.
        assertEquals(203, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.png")));
        // The notice carries the file path of the returned URI, without its scheme.
        assertTrue(SCRIPTS.contains(notice("avatar", "select", "/sdcard/a.png")));
    }

    @Test
    public void avatarFailures() {
        page("js://start");
        page("js://avatar");
        IntentForResult pick = started();
        assertEquals(203, pick.requestCode);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
        // RESULT_OK with no data gives fail -2.
        assertTrue(SCRIPTS.contains(notice("avatar", "fail", "-2")));
        shadowOf(activity).receiveResult(pick.intent, CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent());
        // The cropper's error result code gives fail -1.
        assertTrue(SCRIPTS.contains(notice("avatar", "fail", "-1")));
    }
}
