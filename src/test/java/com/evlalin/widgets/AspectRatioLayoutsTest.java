/*
 * Measures AspectRatioRelativeLayout under each aspectMeasurementMode and lays out
 * AspectRatioParentFrameLayout inside a FrameLayout parent. Attributes are built with
 * Robolectric's attribute set builder. The small helpers turn sizes into MeasureSpecs and report a
 * measured size as "WxH".
 */
package com.evlalin.widgets;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The layouts that keep a width:height ratio, sized from the app's AspectRatioView attributes. */
@RunWith(RobolectricTestRunner.class)
public class AspectRatioLayoutsTest {

    private static AspectRatioRelativeLayout relativeLayout(String ratio, String mode) {
        return new AspectRatioRelativeLayout(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.aspectRatio, ratio)
                .addAttribute(R.attr.aspectMeasurementMode, mode)
                .build());
    }

    private static String measure(View view, int widthSpec, int heightSpec) {
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredWidth() + "x" + view.getMeasuredHeight();
    }

    private static int exactly(int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    private static int atMost(int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
    }

    private static int unspecified() {
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Test
    public void eachMeasurementModeDerivesTheOtherSideFromTheRatio() {
        // In width mode, width 1600 is fixed and height is 1600 × 9 / 16 = 900, even with an
        // unspecified height.
        assertEquals("1600x900", measure(relativeLayout("16:9", "width"), exactly(1600), unspecified()));
        // In height mode, height 900 is fixed and width is 900 × 16 / 9 = 1600, although AT_MOST
        // 2000 would allow more.
        assertEquals("1600x900", measure(relativeLayout("16:9", "height"), atMost(2000), exactly(900)));

        // Auto mode works from the exact side: height 450 gives width 450 × 16 / 9 = 800.
        assertEquals("800x450", measure(relativeLayout("16:9", "auto"), atMost(2000), exactly(450)));

        AspectRatioRelativeLayout fit = relativeLayout("16:9", "fit");
        // Fit mode keeps the box inside both bounds. In 1000 × 500 the height binds, and 500 × 16
        // / 9 = 888.9 is truncated to 888.
        assertEquals("888x500", measure(fit, exactly(1000), exactly(500)));
        // In 1000 × 1000 the width binds, and 1000 × 9 / 16 = 562.5 is truncated to 562.
        assertEquals("1000x562", measure(fit, exactly(1000), exactly(1000)));
    }

    @Test
    public void theParentSizedFrameStaysTheLargestRatioBoxInsideItsParentOnEveryPass() {
        // In an 800 × 900 parent, 4:3 at full width needs 600 of height, which fits. For 1:2, 400
        // wide needs 800 of the 900 height.
        assertEquals("800x600", layOutInParent("4:3", 800, 900));
        assertEquals("400x800", layOutInParent("1:2", 400, 900));
    }

    /** Lays out the frame twice in a parent of the given size, as a window does after a change. */
    private static String layOutInParent(String ratio, int parentWidth, int parentHeight) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        AspectRatioParentFrameLayout frame = new AspectRatioParentFrameLayout(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.aspectRatio, ratio).build());
        frame.addView(new View(RuntimeEnvironment.getApplication()),
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        parent.addView(frame, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (int pass = 0; pass < 2; pass++) {
            // requestLayout clears the cached measurement, so the second pass really remeasures
            // instead of reusing the first result.
            frame.requestLayout();
            parent.measure(exactly(parentWidth), exactly(parentHeight));
            parent.layout(0, 0, parentWidth, parentHeight);
        }
        // getWidth and getHeight read the bounds from layout, not only the measured size.
        return frame.getWidth() + "x" + frame.getHeight();
    }
}
