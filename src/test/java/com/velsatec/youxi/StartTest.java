package com.velsatec.youxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;

import java.io.File;

/** The start, and the way to start the app here: launch, splash, first-run copy, the game page, js://start. */
public class StartTest extends GameTest {
    @Test
    public void launchShowsTheGameAfterThePageSaysStart() {
        assertEquals(YouxiActivity._openscreen_id, shadowOf(activity.rootView.getDrawable()).getCreatedFromResId());
        File game = new File(activity.getFilesDir(), "velsatec");
        assertTrue(new File(game, "run.html").isFile());
        assertTrue(new File(game, "1.0.ver").isFile());
        String url = shadowOf(activity.gameLocalWebView).getLastLoadedUrl();
        // Only the prefix is checked; the value after s= is not fixed.
        assertTrue(url, url.startsWith("file:" + game.getAbsolutePath() + "/run.html?native=yes&s="));
        assertEquals(View.INVISIBLE, activity.gameLocalWebView.getVisibility());

        page("js://start");
        assertEquals(View.VISIBLE, activity.gameLocalWebView.getVisibility());
        controller.pause();
        assertTrue(SCRIPTS.contains(notice("system", "pause", "")));
    }
}
