/*
 * Drives DraggableImageView with synthetic MotionEvents inside an activity and records listener
 * callbacks, in order, into one string. The main looper's fake clock is advanced in multiples of
 * the system long-press timeout to tell a tap from a held press.
 */
package com.evlalin.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A press held past the long-press timeout starts a drag; every lift is a click. */
@RunWith(RobolectricTestRunner.class)
public class DraggableImageViewTest {

    private DraggableImageView view;
    /**
     * Each callback appends its name and a space, so the whole sequence is compared as one string.
     */
    private final StringBuilder calls = new StringBuilder();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new DraggableImageView(activity);
        activity.setContentView(view);
        view.setOnDragTriggerListener(new DraggableImageView.OnDragTriggerListener() {
            @Override
            public void onClick() {
                calls.append("click ");
            }

            @Override
            public void onDragStart() {
                calls.append("drag ");
            }
        });
        // Runs anything posted while the view was attached before a test begins.
        idle(0);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Builds an event with the given number of pointers, 20 px apart on y = 10, with down time and
     * event time both set to the current uptime.
     */
    private void touch(int action, int pointers) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 10 + 20 * i;
            coords[i].y = 10;
        }
        long now = SystemClock.uptimeMillis();
        // Meta and button state are 0, precision is 1 on both axes, and device id, edge flags,
        // source and flags are all 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        // The obtained event goes back to MotionEvent's pool once it has been dispatched.
        event.recycle();
    }

    @Test
    public void aHeldPressStartsOneDragAndATapOrASecondFingerDoesNot() {
        long longPress = ViewConfiguration.getLongPressTimeout();

        touch(MotionEvent.ACTION_DOWN, 1);
        // Lifting after half the timeout gives only a click.
        idle(longPress / 2);
        touch(MotionEvent.ACTION_UP, 1);
        idle(longPress);
        assertEquals("click ", calls.toString());

        touch(MotionEvent.ACTION_DOWN, 1);
        // Holding for three timeouts starts exactly one drag, and the lift still reports a click.
        idle(longPress * 3);
        touch(MotionEvent.ACTION_UP, 1);
        assertEquals("click drag click ", calls.toString());

        touch(MotionEvent.ACTION_DOWN, 1);
        // The action code is combined with pointer index 1 shifted into the index bits. A second
        // finger before the timeout means no drag follows.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2);
        idle(longPress * 2);
        assertEquals("click drag click ", calls.toString());
    }
}
