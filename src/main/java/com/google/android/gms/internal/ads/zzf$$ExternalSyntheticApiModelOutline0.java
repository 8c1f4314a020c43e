/*
 * Static helpers for ErrnoException and window layout: test whether an object is an
 * ErrnoException, cast it, read its errno code, and set a window's display cutout mode.
 */
package com.google.android.gms.internal.ads;

import android.system.ErrnoException;
import android.view.WindowManager;

public final class zzf$$ExternalSyntheticApiModelOutline0 {
    public static boolean m_3(Object obj) {
        return obj instanceof ErrnoException;
    }

    public static int m(ErrnoException errnoException) {
        return errnoException.errno;
    }

    /**
     * Throws ClassCastException for any non-null object that is not an ErrnoException, so m_3 can
     * be used to check first.
     */
    public static ErrnoException m(Object obj) {
        return (ErrnoException) obj;
    }

    public static void m(WindowManager.LayoutParams layoutParams, int layoutInDisplayCutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }
}
