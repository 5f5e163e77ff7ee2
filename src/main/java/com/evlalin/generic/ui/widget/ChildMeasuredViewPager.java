/*
 * Measures each attached page at the pager's inner width with unbounded height, then, unless the
 * height spec is EXACTLY, gives ViewPager an exact height of the tallest page plus vertical
 * padding, capped by an AT_MOST limit. Pages not yet added as children do not count.
 */
package com.evlalin.generic.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager whose wrap_content height is that of its tallest page (a plain ViewPager fills all
 * the height it is given).
 */
public class ChildMeasuredViewPager extends ViewPager {

    public ChildMeasuredViewPager(Context context) {
        super(context);
    }

    public ChildMeasuredViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            // Max with 0 keeps padding wider than the spec from giving a negative size; an
            // UNSPECIFIED width stays unspecified for the pages.
            int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY);
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                // Example: pages 120 and 200 high with 8 top and 8 bottom padding give 216; under
                // AT_MOST 180 the result is 180.
                height = Math.max(height, child.getMeasuredHeight());
            }
            height += getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            // EXACTLY makes ViewPager use this height instead of filling what it was given.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
