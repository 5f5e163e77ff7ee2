/*
 * Checks that SimpleTimer posts work to the main looper after a delay, whichever thread schedules
 * it. Also checks that ThreadedTask runs execute on a worker thread, and that requests made during
 * a run collapse into one extra run. CountDownLatches hand control between the test thread and the
 * worker. awaitQuietly caps each wait at ten seconds and restores the interrupt flag.
 */
package com.evlalin.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimerAndTaskTest {

    @Test
    public void timerRunsOnTheMainThreadOnlyOnceItsDelayHasPassed() throws Exception {
        List<Thread> ranOn = new ArrayList<>();
        // A bare delay of 2 counts in seconds. The steps below show it firing at 2000 ms, after
        // the 500 ms task.
        SimpleTimer.runOnMainThreadAfterDelay(() -> ranOn.add(Thread.currentThread()), 2);
        // This task is scheduled from a background thread, yet it is expected to run on the main
        // thread.
        Thread background = new Thread(() ->
                SimpleTimer.runOnMainThreadAfterDelay(() -> ranOn.add(Thread.currentThread()), 500, TimeUnit.MILLISECONDS));
        background.start();
        background.join();

        // At 499 ms nothing has run, and at 500 ms the millisecond task runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(0, ranOn.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, ranOn.size());
        // At 1999 ms the total still leaves the seconds task waiting, and it runs at exactly 2000
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1499));
        assertEquals(1, ranOn.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(2, ranOn.size());
        assertSame(Looper.getMainLooper().getThread(), ranOn.get(0));
        assertSame(Looper.getMainLooper().getThread(), ranOn.get(1));
    }

    @Test
    public void requestsDuringARunCollapseIntoOneMoreRun() throws Exception {
        CountDownLatch firstRunStarted = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch thirdRun = new CountDownLatch(1);
        AtomicInteger runs = new AtomicInteger();
        Thread[] worker = new Thread[1];
        ThreadedTask task = new ThreadedTask() {
            @Override
            public void execute() {
                int run = runs.incrementAndGet();
                if (run == 1) {
                    worker[0] = Thread.currentThread();
                    firstRunStarted.countDown();
                    awaitQuietly(release);
                } else if (run == 3) {
                    thirdRun.countDown();
                }
            }
        };

        // startOrQueue returns true when it starts a new worker.
        assertTrue(task.startOrQueue());
        assertTrue(firstRunStarted.await(10, TimeUnit.SECONDS));
        // During a run, start refuses and returns false. startOrQueue also returns false but
        // records a request, and two such requests still yield only one more run, giving two in
        // total.
        assertFalse(task.start());
        assertFalse(task.startOrQueue());
        assertFalse(task.startOrQueue());
        release.countDown();
        // The worker captured in run 1 performs the queued run before it ends, so joining it waits
        // for run 2.
        worker[0].join(10000);
        assertEquals(2, runs.get());

        // Once the worker has finished, start launches a fresh run, the third.
        assertTrue(task.start());
        assertTrue(thirdRun.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void aRequestWhileTheWorkerIsEndingStillRuns() throws Exception {
        CountDownLatch ending = new CountDownLatch(1);
        CountDownLatch end = new CountDownLatch(1);
        CountDownLatch secondRun = new CountDownLatch(1);
        AtomicInteger runs = new AtomicInteger();
        ThreadedTask task = new ThreadedTask() {
            @Override
            public void execute() {
                if (runs.incrementAndGet() == 2) secondRun.countDown();
            }

            // Overriding run holds the worker after super.run returns. At that point it has
            // stopped checking the queue but is still alive.
            @Override
            public void run() {
                super.run();
                // Past its last look at the queue but still alive, as a worker is just before it ends
                ending.countDown();
                awaitQuietly(end);
            }
        };

        assertTrue(task.startOrQueue());
        assertTrue(ending.await(10, TimeUnit.SECONDS));
        // A request made in that window is expected to produce a second execute within two
        // seconds.
        task.startOrQueue();
        boolean ran = secondRun.await(2, TimeUnit.SECONDS);
        // The held worker is released before the assertion, so it ends even when the check fails.
        end.countDown();
        assertTrue(ran);
    }

    /**
     * The ten-second cap keeps a latch that is never counted down from hanging the test, and
     * re-interrupting keeps the thread's interrupt status.
     */
    private static void awaitQuietly(CountDownLatch latch) {
        try {
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
