/*
 * Passes a ViewPager2 and its styling inputs straight to the view's saveAttributeDataForStyleable,
 * keeping that call behind one static method.
 */
package androidx.work;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.viewpager2.widget.ViewPager2;

public final class Constraints$Builder$$ExternalSyntheticApiModelOutline0 {
  public static void m(
      ViewPager2 viewPager,
      Context context,
      int[] attrs,
      AttributeSet attributeSet,
      TypedArray typedArray,
      int defStyleAttr,
      int defStyleRes) {
    // Arguments are forwarded unchanged and in the same order.
    viewPager.saveAttributeDataForStyleable(
        context, attrs, attributeSet, typedArray, defStyleAttr, defStyleRes);
  }
}
