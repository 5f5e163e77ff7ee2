/*
 * Lays out four 200x100 pins in a 1000x800 PinFrameLayout and checks each pin's left and top.
 */
package com.evlalin.generic.ui.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pins centred on x/y fractions of a 1000x800 PinFrameLayout, held inside it when asked. */
@RunWith(RobolectricTestRunner.class)
public class PinFrameLayoutTest {

    @Test
    public void pinsCentreOnTheirFractionsAndKeepInBoundsOnlyWhenAsked() {
        PinFrameLayout layout = new PinFrameLayout(RuntimeEnvironment.getApplication());
        View middle = pin(layout, 0.5, 0.25, false);
        View corner = pin(layout, 1.0, 0.0, false);
        View keptCorner = pin(layout, 1.0, 0.0, true);
        View keptInside = pin(layout, 0.3, 0.6, true);

        layout.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1000, 800);

        // A pin's centre goes to width*x, height*y. For example, 0.5,0.25 gives centre 500,200 and
        // corner 400,150, while 1.0,0.0 gives corner 900,-50, partly outside. Kept in bounds, that
        // same pin is pushed to 800,0. The pin at 0.3,0.6 lands at 200,430, already inside, so
        // keeping it in bounds changes nothing.
        assertEquals("400,150", position(middle));
        assertEquals("900,-50", position(corner));
        assertEquals("800,0", position(keptCorner));
        assertEquals("200,430", position(keptInside));
    }

    private static View pin(PinFrameLayout layout, double x, double y, boolean keepInBounds) {
        View view = new View(RuntimeEnvironment.getApplication());
        PinFrameLayout.setPinnable(view, x, y, keepInBounds);
        // These layout params fix each pin's size, and the centring subtracts half of that size.
        layout.addView(view, new FrameLayout.LayoutParams(200, 100));
        return view;
    }

    private static String position(View view) {
        return view.getLeft() + "," + view.getTop();
    }
}
