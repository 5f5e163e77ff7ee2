/*
 * Keeps a view at a fixed width-to-height ratio by rewriting the measure specs it is given. A
 * hosting view creates one holder, calls init with its XML attributes, and in each measure pass
 * calls onMeasure before reading getWidthMeasureSpec and getHeightMeasureSpec. The ratio comes
 * from a "W:H" attribute or from setAspectRatio. The mode decides which side is derived from the
 * other, or, in FIT, shrinks one side so the ratio fits inside both given sizes.
 */
package com.evlalin.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View.MeasureSpec;

public class AspectHolder {
    /**
     * Mode values are read from the aspectMeasurementMode attribute.
     */
    public static final int ASPECT_MODE_WIDTH = 0; //default
    public static final int ASPECT_MODE_HEIGHT = 1;
    public static final int ASPECT_MODE_AUTO = 2;
    public static final int ASPECT_MODE_FIT = 3;

    private int aspectMeasurementMode = ASPECT_MODE_WIDTH;
    /**
     * Both parts stay 0 until a ratio is parsed or set.
     */
    private double aspectRatioWidth = 0;
    private double aspectRatioHeight = 0;

    /**
     * These hold the result of the last onMeasure call and are 0 before the first one.
     */
    private int widthMeasureSpec = 0;
    private int heightMeasureSpec = 0;

    public AspectHolder() {}

    public void init(Context context, AttributeSet attrs) {
        if(attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioView);
            aspectMeasurementMode = a.getInteger(R.styleable.AspectRatioView_aspectMeasurementMode, aspectMeasurementMode);

            String aspectRatioString = a.getString(R.styleable.AspectRatioView_aspectRatio);
            // indexOf > 0 needs at least one character before the colon. "16:9" gives 16 and 9.
            // "16:" splits to one part and "1:2:3" to three, so neither changes the ratio. A part
            // that is not a number makes parseDouble throw NumberFormatException out of init.
            if(aspectRatioString != null && aspectRatioString.indexOf(":") > 0) {
                String[] ratioSplit = aspectRatioString.split(":");
                if(ratioSplit.length == 2) {
                    aspectRatioWidth = Double.parseDouble(ratioSplit[0]);
                    aspectRatioHeight = Double.parseDouble(ratioSplit[1]);
                }
            }
            // recycle hands the TypedArray back, so it must come after every read.
            a.recycle();
        }
    }

    public double getAspectRatioWidth() {
        return aspectRatioWidth;
    }

    public double getAspectRatioHeight() {
        return aspectRatioHeight;
    }

    /**
     * For example, 16:9 gives about 1.78.
     */
    public double getAspectRatio() {
        return (aspectRatioWidth / aspectRatioHeight);
    }

    /**
     * The parameters shadow the fields, so the specs are rewritten locally and stored only at the
     * end.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean widthExact = (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY);
        boolean heightExact = (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY);

        if(aspectMeasurementMode == ASPECT_MODE_FIT) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);

            // r1 is the share of the available height the ratio needs at full width, and r2 is the
            // share of the width it needs at full height. With 1000x1000 and 16:9, r1 is 0.5625
            // and r2 is about 1.78, so the else branch gives 1000x562.
            double r1 = ((width / aspectRatioWidth) * aspectRatioHeight) / height;
            double r2 = ((height / aspectRatioHeight) * aspectRatioWidth) / width;
            if(r1 > r2) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * r2), MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (height * r1), MeasureSpec.EXACTLY);
            }
        } else if(aspectMeasurementMode != ASPECT_MODE_WIDTH && (aspectMeasurementMode != ASPECT_MODE_AUTO || !widthExact)) {
            if(aspectMeasurementMode == ASPECT_MODE_HEIGHT || (aspectMeasurementMode == ASPECT_MODE_AUTO && heightExact)) {
                int height = MeasureSpec.getSize(heightMeasureSpec);
                // A height of 900 at 16:9 gives an exact width of 1600, and the height spec stays
                // as given.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (height * (aspectRatioWidth / aspectRatioHeight)), MeasureSpec.EXACTLY);
            }
        } else {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // A width of 1080 at 16:9 gives 607.5, which the cast truncates to 607. The width spec
            // stays as given.
            int height = (int) (width * (aspectRatioHeight / aspectRatioWidth));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;
    }

    public int getWidthMeasureSpec() {
        return widthMeasureSpec;
    }

    public int getHeightMeasureSpec() {
        return heightMeasureSpec;
    }

    /**
     * The argument is taken as width over height, so 1.5 becomes 1.5:1. The caller must trigger a
     * new measure for it to take effect.
     */
    public void setAspectRatio(double aspectRatioWidth) {
        this.aspectRatioWidth = aspectRatioWidth;
        this.aspectRatioHeight = 1.0d;
    }

    public interface Aspectable {
        void setAspectRatio(double aspectRatioWidth);
    }

}
