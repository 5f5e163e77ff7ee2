/*
 * A ProgressBar tinted with one color, applied as an SRC_IN filter to both its indeterminate and
 * progress drawables. The color comes from the progressColor attribute, which falls back to black
 * when attributes are given, or from setColor. Both paths end in updateColors.
 */
package com.evlalin.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ColorableProgressBar extends ProgressBar {
    /**
     * A boxed value so null can mean no tint. It stays null only for a bar built without
     * attributes until setColor is called.
     */
    private Integer color;

    public ColorableProgressBar(Context context) {
        super(context);
        init(context, null);
    }

    public ColorableProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ColorableProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ColorableProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context c, AttributeSet attrs) {
        if(attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ColorableProgressbar);
            color = a.getColor(R.styleable.ColorableProgressbar_progressColor, Color.BLACK);
            a.recycle();
        }

        // With a null color this does nothing, so a bar built in code keeps its theme drawables.
        updateColors();
    }

    @Override
    public synchronized void setIndeterminate(boolean indeterminate) {
        super.setIndeterminate(indeterminate);
    }

    public void setColor(int color) {
        this.color = color;
        updateColors();
    }

    private void updateColors() {
        // SRC_IN keeps each drawable's alpha and replaces its color. Each drawable is null-checked
        // on its own, since either may be absent.
        if(color != null) {
            if(getIndeterminateDrawable() != null) {
                getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }

            if(getProgressDrawable() != null) {
                getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
