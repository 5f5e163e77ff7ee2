/*
 * Positions children by a Pinnable, supplied by the child itself or by a view tag, that gives a
 * point as fractions of this layout's measured size. Each such child gets margins that center it
 * on that point, optionally clamped inside the layout. updateChildren recomputes these margins
 * after each measure, after a layout whose bounds changed, and whenever a child is added.
 * setPinnable attaches a Pinnable to any view through that tag.
 */
package com.evlalin.generic.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.evlalin.generic.R;

public class PinFrameLayout extends FrameLayout {
    private static final int PINNABLE_KEY = R.string.tag_pinnable;

    public PinFrameLayout(Context context) {
        super(context);
    }

    public PinFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateChildren();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            updateChildren();
        }
    }

    @Override
    public void onViewAdded(View view) {
        super.onViewAdded(view);
        updateChildren();
    }

    private void updateChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            Pinnable pinnable = null;
            // A child that implements Pinnable itself takes precedence over one attached as a tag.
            if (childView instanceof Pinnable) pinnable = (Pinnable) childView;
            else if (childView.getTag(R.string.tag_pinnable) instanceof Pinnable) pinnable = (Pinnable) childView.getTag(R.string.tag_pinnable);
            // Children without FrameLayout layout params are skipped, since the position is
            // expressed through those params' margins.
            if (pinnable != null && childView.getLayoutParams() instanceof LayoutParams) {
                LayoutParams layoutParams = (LayoutParams) childView.getLayoutParams();
                // Centers the child on the pinned point: with this layout 1000 pixels wide, a
                // child 200 wide and x 0.25, leftMargin is -100 + 250 = 150.
                layoutParams.leftMargin = -(int) (childView.getMeasuredWidth() / 2f) + (int) (pinnable.getX() * getMeasuredWidth());
                layoutParams.topMargin = -(int) (childView.getMeasuredHeight() / 2f) + (int) (pinnable.getY() * getMeasuredHeight());
                if (pinnable.keepInBounds()) {
                    // Clamps each margin into 0 to parent size minus child size; with the numbers
                    // above and x 0.05, the margin -50 becomes 0. A child larger than the layout
                    // ends at 0.
                    layoutParams.leftMargin = Math.max(0, Math.min(layoutParams.leftMargin, getMeasuredWidth() - childView.getMeasuredWidth()));
                    layoutParams.topMargin = Math.max(0, Math.min(layoutParams.topMargin, getMeasuredHeight() - childView.getMeasuredHeight()));
                }
                childView.setLayoutParams(layoutParams);
                int calculcatedWidth = pinnable.getWidth(getMeasuredWidth());
                // A negative size from the Pinnable leaves the width or height as it was.
                if (calculcatedWidth >= 0) layoutParams.width = calculcatedWidth;
                int calculatedHeight = pinnable.getHeight(getMeasuredHeight());
                if (calculatedHeight >= 0) layoutParams.height = calculatedHeight;
            }
        }
    }

    /**
     * Pins the view to fixed fractions and returns -1 for both sizes, so the view's own width and
     * height are kept.
     */
    public static void setPinnable(final View view, final double x, final double y, final boolean keepInbounds) {
        view.setTag(R.string.tag_pinnable, new Pinnable() {
            @Override
            public double getX() {
                return x;
            }

            @Override
            public double getY() {
                return y;
            }

            @Override
            public int getWidth(int parentWidth) {
                return -1;
            }

            @Override
            public int getHeight(int parentHeight) {
                return -1;
            }

            @Override
            public boolean keepInBounds() {
                return keepInbounds;
            }
        });
    }

    public static void setPinnable(final View view, Pinnable pinnable) {
        view.setTag(R.string.tag_pinnable, pinnable);
    }

    /**
     * getX and getY are fractions of this layout's measured width and height. getWidth and
     * getHeight receive that width or height and return a size, or a negative value to keep the
     * current one.
     */
    public interface Pinnable {
        double getX();
        double getY();
        int getWidth(int parentWidth);
        int getHeight(int parentHeight);
        boolean keepInBounds();
    }
}
