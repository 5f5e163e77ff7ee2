/*
 * An ImageView that reports a held press as a drag start and each finger lift as a click. A
 * single-finger down posts dragTrigger to run after the long-press timeout. A second finger, an up
 * or a cancel removes that callback and resets both flags. onClick fires on every up, including
 * one after onDragStart.
 */
package com.evlalin.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

public class DraggableImageView extends ImageView {
    /**
     * Makes onDragStart fire at most once per press until the reset on up, cancel or multi-touch.
     */
    private boolean hasDragStarted = false;
    private boolean isTracking = false;
    private float y = 0;
    private OnDragTriggerListener onDragTriggerListener;

    /**
     * postDelayed runs this on the UI thread, the same thread as onTouchEvent, so the flags are
     * shared without locking.
     */
    private Runnable dragTrigger = new Runnable() {
        @Override
        public void run() {
            if (!hasDragStarted) {
                hasDragStarted = true;

                if (onDragTriggerListener != null) {
                    onDragTriggerListener.onDragStart();
                }
            }
        }
    };

    public DraggableImageView(Context context) {
        super(context);
        init();
    }

    public DraggableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DraggableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DraggableImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is not masked, so a second finger's pointer-down never matches here; only the
        // first finger's down starts tracking.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getPointerCount() == 1) {
            if (!isTracking) {
                isTracking = true;
            }
            y = event.getY();
            postDelayed(dragTrigger, ViewConfiguration.getLongPressTimeout());
        }

        // Any event with two or more pointers cancels the pending trigger, so a pinch never starts
        // a drag.
        if (event.getPointerCount() > 1 || event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(dragTrigger);
            isTracking = false;
            hasDragStarted = false;

            if (event.getAction() == MotionEvent.ACTION_UP && onDragTriggerListener != null) {
                onDragTriggerListener.onClick();
            }
        }

        // Returning true while tracking keeps this view receiving the rest of the gesture, so the
        // up that fires onClick arrives even when ImageView itself declines the down.
        return super.onTouchEvent(event) || isTracking;
    }

    /**
     * Passing null stops callbacks, since both call sites check for null.
     */
    public void setOnDragTriggerListener(OnDragTriggerListener onDragTriggerListener) {
        this.onDragTriggerListener = onDragTriggerListener;
    }

    public interface OnDragTriggerListener {
        void onClick();

        void onDragStart();
    }
}
