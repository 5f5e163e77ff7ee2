package com.evlalin.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 Works by reading the size of the parent to determine how big the child view should be. The parent should have the intrinsic size, or minimum size for this view to work.
 */
public class AspectRatioParentFrameLayout extends FrameLayout implements AspectHolder.Aspectable {
    /**
     * Only its ratio parts are read here; its measure specs are not used.
     */
    private AspectHolder aspectHolder;

    public AspectRatioParentFrameLayout(Context context) {
        super(context);
        init(null);
    }

    public AspectRatioParentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AspectRatioParentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AspectRatioParentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent must be a ViewGroup and already measured in this pass, because its measured
        // size minus padding is read.
        ViewGroup parent = (ViewGroup) getParent();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Largest scale that fits both axes. Each axis uses the larger of the spec size and the
        // parent's inner size. E.g. 4:3 with 800x900 available gives m = min(200, 300) = 200,
        // which caps width at 800 and height at 600.
        double m = Math.min(Math.max(width, parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight()) / aspectHolder.getAspectRatioWidth(),
                            Math.max(height, parent.getMeasuredHeight() - parent.getPaddingBottom() - parent.getPaddingTop()) / aspectHolder.getAspectRatioHeight());

        // Both numerators are never negative, so m is below 0 only when a ratio part is negative. With
        // no ratio set both parts are 0, which makes m NaN or infinite.
        if(m < 0 || Double.isNaN(m) || Double.isInfinite(m)) { //no value?
            //need to measure ourselves
            getLayoutParams().height = parent.getMeasuredHeight();
            getLayoutParams().width = parent.getMeasuredWidth();
            // AT_MOST caps the size rather than forcing it, so the result can be smaller.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        } else {
            getLayoutParams().height = (int) (aspectHolder.getAspectRatioHeight() * m);
            getLayoutParams().width = (int) (aspectHolder.getAspectRatioWidth() * m);
            super.onMeasure(MeasureSpec.makeMeasureSpec((int) (aspectHolder.getAspectRatioWidth() * m), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec((int) (aspectHolder.getAspectRatioHeight() * m), MeasureSpec.AT_MOST));
        }
    }
}
