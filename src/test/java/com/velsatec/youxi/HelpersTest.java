/*
 * Runs, under Robolectric, a few standalone checks that need no activity: MediaAsset's JSON
 * output, the overloads in zzf$$ExternalSyntheticApiModelOutline0 for ErrnoException and cutout
 * mode, and Constraints$Builder$$ExternalSyntheticApiModelOutline0 given a ViewPager2 and its
 * attribute data. Each test builds its input, calls the helper once and compares the result.
 */
package com.velsatec.youxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager2.widget.ViewPager2;
import androidx.work.Constraints$Builder$$ExternalSyntheticApiModelOutline0;

import com.bytedance.sdk.openadsdk.core.ugen.media.MediaAsset;
import com.google.android.gms.internal.ads.zzf$$ExternalSyntheticApiModelOutline0;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The three helpers that the app itself does not call. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void mediaAssetWritesIdMd5AndUrlAndTheOverlays() {
        // localPath and version are set too, yet the expected JSON holds only id, md5 and url, so
        // those two must stay out of the output.
        MediaAsset asset = new MediaAsset().setId("7").setMd5("ab").setUrl("a.png").setLocalPath("/a").setVersion("2");
        JSONObject plain = asset.toJson(null);
        // Comparing whole strings ties the expectation to the order in which toJson adds keys,
        // which Android's JSONObject keeps.
        assertEquals("{\"id\":\"7\",\"md5\":\"ab\",\"url\":\"a.png\"}", plain.toString());

        // Only the outer asset's url is set, so the expected object holds url plus an overlay
        // object with the other asset's id and md5.
        JSONObject withOverlay = new MediaAsset().setUrl("u").toJson(new MediaAsset().setId("9").setMd5("cd"));
        assertEquals("{\"url\":\"u\",\"overlay\":{\"id\":\"9\",\"md5\":\"cd\"}}", withOverlay.toString());
    }

    @Test
    public void errnoExceptionTestCastAndErrno() {
        // Declared as Object, so the calls below with error resolve to the Object-taking
        // overloads.
        Object error = new ErrnoException("open", OsConstants.ENOENT);
        assertTrue(zzf$$ExternalSyntheticApiModelOutline0.m_3(error));
        assertFalse(zzf$$ExternalSyntheticApiModelOutline0.m_3(new RuntimeException()));
        ErrnoException cast = zzf$$ExternalSyntheticApiModelOutline0.m(error);
        assertSame(error, cast);
        // cast has the static type ErrnoException, so Java picks a different overload here than
        // for error above.
        assertEquals(OsConstants.ENOENT, zzf$$ExternalSyntheticApiModelOutline0.m(cast));
        // The (Object) cast forces the Object overload, so a String reaches it and a
        // ClassCastException is expected.
        assertThrows(ClassCastException.class, () -> zzf$$ExternalSyntheticApiModelOutline0.m((Object) "x"));
    }

    @Test
    public void cutoutModeIsSetOnTheLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // The params start with the default cutout mode, so the assertion shows that this call
        // wrote the field.
        zzf$$ExternalSyntheticApiModelOutline0.m(params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, params.layoutInDisplayCutoutMode);
    }

    @Test
    public void constraintsOutlineSavesTheViewPagersAttributeData() {
        Context context = RuntimeEnvironment.getApplication();
        int[] attrs = {android.R.attr.minHeight};
        // The attribute set carries minHeight as "12dp", and the typed array is resolved from that
        // same set and attribute array.
        AttributeSet set = Robolectric.buildAttributeSet().addAttribute(android.R.attr.minHeight, "12dp").build();
        TypedArray typedArray = context.obtainStyledAttributes(set, attrs);
        ViewPager2 viewPager = new ViewPager2(context);
        //View keeps (and shows) that data only while view-attribute debugging is on
        ReflectionHelpers.setStaticField(View.class, "sDebugViewAttributes", true);
        try {
            // The trailing zeros pass no default style attribute and no default style resource, in
            // the argument order of View.saveAttributeDataForStyleable.
            Constraints$Builder$$ExternalSyntheticApiModelOutline0.m(viewPager, context, attrs, set, typedArray, 0, 0);
            assertTrue(viewPager.getAttributeSourceResourceMap().containsKey(android.R.attr.minHeight));
        } finally {
            // Restored in finally because the static field would otherwise stay on for later tests
            // in the same process.
            ReflectionHelpers.setStaticField(View.class, "sDebugViewAttributes", false);
        }
    }
}
