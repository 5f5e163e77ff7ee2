package com.evlalin.utilities;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ThreadedTask implements Runnable
{
    private Thread thread;
    private AtomicBoolean hasQueued = new AtomicBoolean(false);
    private final Object threadSync = new Object();

    /**
     * @return true if start() succeeded, false otherwise
     */
    public boolean start()
    {
        synchronized (threadSync)
        {
            // A live thread means a run is in progress. Threads cannot be restarted, so each start
            // creates a new one.
            if (thread != null && thread.isAlive()) return false;
            thread = new Thread(this);
            thread.start();
        }
        return true;
    }

    /**
     * @return true if started, false if queued
     */
    public boolean startOrQueue()
    {
        // Held with the worker's last look at the queue, so a worker that has looked is no longer
        // counted as running and a new one starts.
        synchronized (threadSync)
        {
            boolean started = start();
            // Several requests queued during one run collapse into a single extra execute().
            if (!started) hasQueued.set(true);
            return started;
        }
    }

    public void run()
    {
        // Execute once, then again for every request queued meanwhile
        boolean again;
        do
        {
            execute();
            synchronized (threadSync)
            {
                again = hasQueued.getAndSet(false);
                if (!again && thread == Thread.currentThread()) thread = null;
            }
        }
        while (again);
    }

    public abstract void execute();
}
