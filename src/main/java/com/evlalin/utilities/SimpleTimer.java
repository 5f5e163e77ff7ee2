/*
 * Posts a Runnable to the main thread's queue after a delay. The delay is given in seconds, or in
 * any TimeUnit, and is converted to milliseconds.
 */
package com.evlalin.utilities;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public class SimpleTimer
{
    public static void runOnMainThreadAfterDelay(final Runnable runnable, long delayInSeconds)
    {
        runOnMainThreadAfterDelay(runnable, delayInSeconds, TimeUnit.SECONDS);
    }

    public static void runOnMainThreadAfterDelay(final Runnable runnable, long delay, TimeUnit timeUnit)
    {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(runnable, timeUnit.toMillis(delay));
    }
}
