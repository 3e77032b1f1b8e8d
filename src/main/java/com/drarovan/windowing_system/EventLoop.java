package com.drarovan.windowing_system;

import java.util.ArrayDeque;

import unnamed.ReducibleEvent;

/**
 * The display's event thread: runs posted tasks and hands queued events to the display, in the
 * order they arrive. The thread that creates the display is its event thread.
 */
public class EventLoop
{
    EventLoop(final Display display)
    {
        this.display = display;
        // Fixed at construction; isEventThread, and so dispatch's assertion, compare against this
        // thread.
        this.eventThread = Thread.currentThread();
        // The queue locks on this loop's lock, so an add wakes a waiting dispatch.
        this.queue = new EventQueue(this);
    }

    public boolean isEventThread()
    {
        return Thread.currentThread() == eventThread;
    }

    /**
     * Runs the task on the event thread; callable from any thread.
     */
    public void post(final Runnable task)
    {
        assert task != null;
        synchronized (lock)
        {
            tasks.add(task);
            lock.notifyAll();
        }
    }

    /**
     * Waits up to timeoutMillis for work, then runs all posted tasks and delivers all queued
     * events. Returns whether anything ran.
     */
    public boolean dispatch(final long timeoutMillis) throws InterruptedException
    {
        assert isEventThread();
        synchronized (lock)
        {
            // One deadline covers the whole wait: woken early with no work, say 300 ms into a 1000
            // ms timeout, it waits only the remaining 700.
            final long end = System.currentTimeMillis() + timeoutMillis;
            while (tasks.isEmpty() && queue.isEmpty() && !stopped)
            {
                final long left = end - System.currentTimeMillis();
                // A timeout of zero or less returns false at once when nothing is pending.
                if (left <= 0)
                {
                    return false;
                }
                lock.wait(left);
            }
        }
        boolean ran = false;
        while (true)
        {
            final Runnable task;
            synchronized (lock)
            {
                // The lock is held only to take a task; tasks run unlocked, and tasks they post
                // run in this same pass.
                task = tasks.poll();
            }
            if (task != null)
            {
                // Every pending task runs before the next event is delivered.
                task.run();
                ran = true;
                continue;
            }
            final ReducibleEvent event = queue.poll();
            if (event == null)
            {
                return ran;
            }
            event.beginProcessing();
            current = event;
            try
            {
                display.deliverEvent(event);
            }
            finally
            {
                // Cleared and ended even when delivery throws, so a finished event is not reported
                // as current.
                current = null;
                event.endProcessing();
            }
            ran = true;
        }
    }

    /**
     * Dispatches until stop() is called.
     */
    public void run() throws InterruptedException
    {
        while (!stopped)
        {
            dispatch(1000);
        }
    }

    public void stop()
    {
        synchronized (lock)
        {
            stopped = true;
            lock.notifyAll();
        }
    }

    EventQueue getQueue()
    {
        return queue;
    }

    final Object lock = new Object();
    private final Display display;
    private final Thread eventThread;
    private final EventQueue queue;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private volatile boolean stopped;

    /** The event being delivered now, or null between events. */
    public ReducibleEvent getCurrentEvent()
    {
        return current;
    }

    private volatile ReducibleEvent current;
}
