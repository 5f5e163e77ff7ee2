/*
 * Builds ColorableProgressBar in three ways and checks the SRC_IN colour filter on the drawable it
 * shows. Also exercises ManualSwipeRefreshLayout's deferred refreshing flag and its swipeable
 * switch through a synthetic downward pull. Both run in a Robolectric activity, and the main
 * looper is idled wherever the layout posts work.
 */
package com.evlalin.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The progress bar tinted from its progressColor attribute, and the list's pull-to-refresh. */
@RunWith(RobolectricTestRunner.class)
public class ProgressViewsTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void theProgressBarTintsItsDrawablesWithTheAttributeColourOrBlackUntilSetColor() {
        // The horizontal style, passed as defStyleAttr, gives the bar a progress drawable as well
        // as an indeterminate one, and both are tinted red.
        ColorableProgressBar bar = new ColorableProgressBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.progressColor, "#ff0000").build(), android.R.attr.progressBarStyleHorizontal);
        PorterDuffColorFilter red = new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        assertEquals(red, filter(bar.getIndeterminateDrawable()));
        assertEquals(red, filter(bar.getProgressDrawable()));

        // Without progressColor the tint falls back to black until setColor replaces it.
        ColorableProgressBar spinner = new ColorableProgressBar(activity, Robolectric.buildAttributeSet().build());
        assertEquals(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN), filter(spinner.getIndeterminateDrawable()));
        spinner.setColor(Color.BLUE);
        assertEquals(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN), filter(spinner.getIndeterminateDrawable()));

        // The one-argument constructor leaves the indeterminate drawable with no filter.
        assertNull(filter(new ColorableProgressBar(activity).getIndeterminateDrawable()));
    }

    @Test
    public void refreshingIsSetOnTheNextLoopAndThePullRefreshesOnlyWhileSwipeable() {
        ManualSwipeRefreshLayout refreshLayout = new ManualSwipeRefreshLayout(activity);
        View list = new View(activity);
        list.setClickable(true);
        refreshLayout.addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.setContentView(refreshLayout);
        idle();

        // The change is posted, so isRefreshing stays false until the looper is idled.
        refreshLayout.setRefreshingSafe(true);
        assertFalse(refreshLayout.isRefreshing());
        idle();
        assertTrue(refreshLayout.isRefreshing());
        // After idling, the state left is the later call's false.
        refreshLayout.setRefreshingSafe(true);
        refreshLayout.setRefreshingSafe(false);
        idle();
        assertFalse(refreshLayout.isRefreshing());

        // With swiping off, the same pull leaves the layout not refreshing.
        refreshLayout.setSwipeable(false);
        pullDown(refreshLayout);
        assertFalse(refreshLayout.isRefreshing());

        refreshLayout.setSwipeable(true);
        pullDown(refreshLayout);
        assertTrue(refreshLayout.isRefreshing());
    }

    /** The filter on what the drawable draws: its current state, or its first layer. */
    private static ColorFilter filter(Drawable drawable) {
        // Only layer 0 is checked, and getCurrent resolves a drawable with states or frames to the
        // one it currently draws.
        if (drawable instanceof LayerDrawable) {
            drawable = ((LayerDrawable) drawable).getDrawable(0);
        }
        return drawable.getCurrent().getColorFilter();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pullDown(View view) {
        long downTime = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // x stays at 100 while y goes 20, 120, 220, 320, 320, with events 50 ms apart.
            // Math.min keeps the UP event at the last move's position, making a 300 px pull down.
            MotionEvent event = MotionEvent.obtain(downTime, downTime + 50 * i, actions[i], 100, 20 + 100 * Math.min(i, 3), 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // Idling lets any posted refreshing change land before the caller asserts.
        idle();
    }
}
