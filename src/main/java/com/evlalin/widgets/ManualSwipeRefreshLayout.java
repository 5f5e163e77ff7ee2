package com.evlalin.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * SwipeRefreshLayout whose refreshing state can be set by posting it to the view's message queue,
 * and whose swipe gesture can be switched on and off.
 */
public class ManualSwipeRefreshLayout extends SwipeRefreshLayout {
    public ManualSwipeRefreshLayout(Context context) {
        super(context);
    }

    public ManualSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Queued on the view's message queue, so the change applies later on the UI thread. Queued
     * calls run in order, so the last one wins.
     */
    public void setRefreshingSafe(final boolean refreshing) {
        post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(refreshing);
            }
        });
    }

    public boolean isSwipeable() {
        return isEnabled();
    }

    /**
     * Shares the enabled flag, so disabling swipe disables the whole view.
     */
    public void setSwipeable(boolean swipeable) {
        setEnabled(swipeable);
    }
}
