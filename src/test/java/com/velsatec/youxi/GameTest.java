/*
 * Base for the app-level tests. Robolectric starts YouxiActivity through its full setup, and the
 * test waits until the game view exists. A shadow WebView records every evaluated script into
 * SCRIPTS, which is how notices to the page are observed. page() calls the bridge's jsprompt
 * directly and then runs the main-looper tasks it posted. Helpers build the literal notice script,
 * wait in real time for a condition, and replay SCRIPTS in Rhino to read notice data that cannot
 * be matched literally.
 */
package com.velsatec.youxi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Starts the app as Android does, lets the first run finish, and talks to it as the page does. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameTest.ShadowGameView.class)
public abstract class GameTest {
    /** Every script that the app evaluates in a game view, in order. */
    static final List<String> SCRIPTS = new CopyOnWriteArrayList<>();

    @Implements(WebView.class)
    public static class ShadowGameView extends ShadowWebView {
        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // Recorded before delegating, so the script is listed whatever the shadow's own
            // handling does with it. CopyOnWriteArrayList lets tests iterate or call contains
            // while other threads add.
            SCRIPTS.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    protected ActivityController<YouxiActivity> controller;
    protected YouxiActivity activity;

    @Before
    public void startApp() {
        // SCRIPTS is static and would otherwise carry notices over from the previous test.
        SCRIPTS.clear();
        controller = Robolectric.buildActivity(YouxiActivity.class).setup();
        activity = controller.get();
        // The game view does not exist yet when setup returns, so the test polls until it appears.
        waitFor(() -> activity.gameLocalWebView != null);
    }

    /** The bridge that the game view registered for the page. */
    protected Javascript bridge() {
        return (Javascript) shadowOf(activity.gameLocalWebView).getJavascriptInterface("Javascript");
    }

    /** What the page says through the bridge; the main thread then runs what was handed to it. */
    protected String page(String url) {
        // The answer is taken before the looper runs, so it is the bridge's direct return value,
        // not a later notice.
        String answer = bridge().jsprompt(url);
        // Duration.ZERO runs only tasks that are already due, so delayed work such as timed ad
        // reloads stays pending until a test idles longer.
        idle(Duration.ZERO);
        return answer;
    }

    protected static void idle(Duration duration) {
        // Advances the paused main looper's clock and runs every task that falls due within that
        // duration.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    protected static void waitFor(BooleanSupplier condition) {
        // Waits up to 10 s of real time, since background threads such as downloads do not follow
        // the looper clock.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round runs due main-thread work and then sleeps 5 ms, so results posted back
            // from other threads can arrive.
            idle(Duration.ZERO);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String notice(String cmd, String key, String data) {
        // Nothing is escaped, so data containing an apostrophe or a backslash will not equal the
        // script the app evaluates; noticeData covers that case.
        return "lg.Game.onNotice('" + cmd + "','" + key + "','" + data + "')";
    }

    /** The data of the last notice with this cmd and key that the page was handed, as the page reads it, or null. */
    protected static String noticeData(String cmd, String key) {
        String data = null;
        Context js = Context.enter();
        try {
            // Interpreted mode runs each script without generating classes for it.
            js.setInterpretedMode(true);
            Scriptable page = js.initStandardObjects();
            // The stub stores onNotice's three arguments in the globals cmd, key and data, which
            // later scripts overwrite.
            js.evaluateString(page, "var lg = {Game: {onNotice: function (c, k, d) { cmd = c; key = k; data = d; }}};", "page", 1, null);
            for (String script : SCRIPTS) {
                try {
                    // The app's own escaping is undone by evaluation, so data comes back as the
                    // page would receive it.
                    js.evaluateString(page, script, "notice", 1, null);
                } catch (RhinoException e) {
                    // Scripts that fail to parse or run are skipped and leave the globals as they
                    // were.
                    continue;
                }
                // Checked after every script, so the last matching notice wins. A script that runs
                // without calling onNotice leaves the previous values, which at most sets data to
                // the same value again.
                if (cmd.equals(Context.toString(page.get("cmd", page))) && key.equals(Context.toString(page.get("key", page)))) {
                    data = Context.toString(page.get("data", page));
                }
            }
        } finally {
            // Pairs with Context.enter, so the Rhino context is released even if evaluation
            // throws.
            Context.exit();
        }
        return data;
    }

    /** Waits until the page has been handed this notice. */
    protected static void waitForNotice(String cmd, String key, String data) {
        // The match is literal, so this fails after the 10 s timeout if the app escapes anything
        // in the data.
        waitFor(() -> SCRIPTS.contains(notice(cmd, key, data)));
    }
}
