package com.evlalin.widgets;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text, down to a minimum size, until the text fits its width and its
 * maximum number of lines. The size set in XML or with setTextSize is the largest it uses.
 */
public class AutoResizeTextView extends TextView {
    private static final float MIN_TEXT_SIZE_SP = 8f;
    private static final float STEP_SP = 1f;

    private float maxTextSize;
    private float minTextSize;
    private float step;

    public AutoResizeTextView(Context context) {
        super(context);
        init();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics());
        step = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, STEP_SP, getResources().getDisplayMetrics());
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Starts from the largest size each time, so the text grows again when it gets shorter.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        while (getTextSize() > minTextSize && !fits()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(minTextSize, getTextSize() - step));
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * True when no line is cut short or wider than the view, and the line count is within
     * getMaxLines (when a line limit is set).
     */
    private boolean fits() {
        Layout layout = getLayout();
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (layout == null || width <= 0) {
            return true;
        }
        int maxLines = getMaxLines();
        if (maxLines > 0 && layout.getLineCount() > maxLines) {
            return false;
        }
        for (int i = 0; i < layout.getLineCount(); i++) {
            if (layout.getEllipsisCount(i) > 0 || layout.getLineWidth(i) > width) {
                return false;
            }
        }
        return true;
    }
}
