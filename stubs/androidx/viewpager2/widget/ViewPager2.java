// Stand-in for androidx ViewPager2, not the real library: a plain ViewGroup with no pages; see README.
package androidx.viewpager2.widget;

import android.content.Context;
import android.view.ViewGroup;

public class ViewPager2 extends ViewGroup {
    public ViewPager2(Context context) {
        super(context);
    }

    /**
     * Lays out nothing, so any child keeps zero bounds; the library's ViewPager2 places its inner
     * RecyclerView here.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
