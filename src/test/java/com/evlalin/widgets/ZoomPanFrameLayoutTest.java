package com.evlalin.widgets;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Panning and pinch zoom of a 500x500 ZoomPanFrameLayout around content 300 px across at scale 1
 * that zooms between 1.5 and 3, starting from the layout's defaultScale attribute of 2.
 */
@RunWith(RobolectricTestRunner.class)
public class ZoomPanFrameLayoutTest {

    private static final int SIZE = 500;

    /** Content that takes the scale as its size, as the layout's children are meant to. */
    private static class Content extends View implements ZoomPanFrameLayout.ZoomPanFrameLayoutChild {
        Content(Context context) {
            super(context);
        }

        @Override
        public void setScale(ZoomPanFrameLayout parent, double scale) {
            getLayoutParams().width = (int) (300 * scale);
            getLayoutParams().height = (int) (300 * scale);
        }

        @Override
        public double getMaxScale(ZoomPanFrameLayout parent) {
            return 3;
        }

        @Override
        public double getMinScale(ZoomPanFrameLayout parent) {
            return 1.5;
        }
    }

    private ZoomPanFrameLayout layout;
    private Content content;
    private long downTime;
    private long time;

    @Before
    public void setUp() {
        layout = new ZoomPanFrameLayout(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.defaultScale, "2").build());
        content = new Content(RuntimeEnvironment.getApplication());
        layout.addView(content, new FrameLayout.LayoutParams(300, 300));
        downTime = SystemClock.uptimeMillis();
        time = downTime;
        // The first pass gives the content its scaled size; the window's next pass measures it.
        contentBox();
        layout.requestLayout();
    }

    /** Lays the layout out and gives the content's place and size, "left,top widthxheight". */
    private String contentBox() {
        layout.measure(MeasureSpec.makeMeasureSpec(SIZE, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(SIZE, MeasureSpec.EXACTLY));
        layout.layout(0, 0, SIZE, SIZE);
        return content.getLeft() + "," + content.getTop() + " " + content.getWidth() + "x" + content.getHeight();
    }

    /** Sends an event with a pointer at each (x, y) pair, 500 ms after the one before. */
    private void touch(int action, float... xy) {
        int pointers = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        time += 500;
        MotionEvent event = MotionEvent.obtain(downTime, time, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        layout.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void draggingPansTheContentOnlyBetweenItsEdges() {
        assertEquals("0,0 600x600", contentBox());

        touch(MotionEvent.ACTION_DOWN, 300, 300);
        touch(MotionEvent.ACTION_MOVE, 240, 270);
        assertEquals("-60,-30 600x600", contentBox());
        touch(MotionEvent.ACTION_MOVE, 0, 0);
        assertEquals("-100,-100 600x600", contentBox());
        touch(MotionEvent.ACTION_MOVE, 400, 400);
        assertEquals("0,0 600x600", contentBox());
    }

    @Test
    public void pinchingZoomsAboutTheFingersWithinTheContentsScaleRange() {
        int pointer1Down = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

        touch(MotionEvent.ACTION_DOWN, 100, 250);
        touch(pointer1Down, 100, 250, 400, 250);
        touch(MotionEvent.ACTION_MOVE, 80, 250, 420, 250);
        // Spread from 340 to 680 px: twice the scale, held at the maximum of 3 (1.5 times).
        touch(MotionEvent.ACTION_MOVE, -90, 250, 590, 250);
        assertEquals("-125,-125 900x900", contentBox());

        // Back to 250 px: scale 1.1 is raised to the minimum 1.5, and the smaller content centres.
        touch(MotionEvent.ACTION_MOVE, 125, 250, 375, 250);
        assertEquals("25,25 450x450", contentBox());
    }
}
