/*
 * Image view that, on each measure pass, logs the space left inside its padding and then leaves
 * all sizing to ImageView. setRatio stores a design width and height, and setAppHander stores an
 * activity in a static field.
 */
package com.velsatec.youxi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YouxiImageView extends ImageView {
    private int design_w = 0,design_h = 0;
    static YouxiActivity _AppHandler;
    public YouxiImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YouxiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouxiImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Example: a 500 px spec with 10 px padding on each side gives 480. These inner sizes are
        // only logged; super gets the original specs.
        int width = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec)- this.getPaddingTop() - this.getPaddingBottom();
        YouxiActivity.onDebug("h1",height+","+width);
        YouxiActivity.onDebug("h2",height+","+width);
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }


    public void setAppHander(YouxiActivity h){
        // The field is static, so a call on any one view replaces the activity seen by all views.
        this._AppHandler = h;
    }

    public void setRatio(int w,int h ){
        design_w = w;
        design_h = h;
    }
}
