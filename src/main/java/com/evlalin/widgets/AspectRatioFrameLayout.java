/*
 * Every constructor ends in init, which hands the XML attributes to AspectHolder, or none when the
 * layout is built in code. A ratio set later replaces the holder's ratio and triggers a new layout
 * pass. Each measure pass gives the incoming specs to AspectHolder and measures with the specs it
 * gives back.
 */
package com.evlalin.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Keeps its ratio by letting AspectHolder rewrite the measure specs before FrameLayout measures
 * itself and its children.
 */
public class AspectRatioFrameLayout extends FrameLayout implements AspectHolder.Aspectable {
    private AspectHolder aspectHolder;

    public AspectRatioFrameLayout(Context context) {
        super(context);
        init(null);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * FrameLayout has this four-argument constructor only from Lollipop on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        aspectHolder = new AspectHolder();
        aspectHolder.init(getContext(), attrs);
    }

    @Override
    public void setAspectRatio(double aspectRatioWidth) {
        aspectHolder.setAspectRatio(aspectRatioWidth);
        // A new ratio changes the measured size, so a fresh layout pass is needed; invalidate
        // redraws the view.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This call must come first, because the specs read on the next line come from it.
        aspectHolder.onMeasure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(aspectHolder.getWidthMeasureSpec(), aspectHolder.getHeightMeasureSpec());
    }
}
