package com.drarovan.windowing_system;

import java.util.ArrayList;
import java.util.List;

import unnamed.ReducibleEvent;

/**
 * The display's queue of events for the event thread. Any thread may add; an event with a
 * reduction key is merged into a queued event of the same class and key instead of being queued
 * again.
 */
public class EventQueue
{
    EventQueue(final EventLoop loop)
    {
        this.loop = loop;
    }

    public void add(final ReducibleEvent event)
    {
        assert event != null;
        synchronized (loop.lock)
        {
            // Merging and appending happen under the loop's lock; the waiting dispatch is woken
            // either way.
            if (!reduceIntoQueued(event))
            {
                events.add(event);
            }
            loop.lock.notifyAll();
        }
        // Called outside the lock, for every added event, merged or not.
        event.postedToQueue(this);
    }

    private boolean reduceIntoQueued(final ReducibleEvent event)
    {
        final Object key = event.getReductionKey();
        if (key == null)
        {
            return false;
        }
        // Only the newest queued event of the same kind may absorb it, so the order of unrelated
        // events in between is kept.
        for (int i = events.size() - 1; i >= 0; i--)
        {
            final ReducibleEvent queued = events.get(i);
            if (queued.getClass() == event.getClass() && key.equals(queued.getReductionKey()))
            {
                // The search stops at the newest match: if that one is being processed or refuses,
                // the event is queued anew.
                if (queued.isBeingProcessed() || !queued.canBeReducedBy(event))
                {
                    return false;
                }
                queued.reduce(event);
                return true;
            }
        }
        return false;
    }

    public boolean isEmpty()
    {
        synchronized (loop.lock)
        {
            return events.isEmpty();
        }
    }

    ReducibleEvent poll()
    {
        synchronized (loop.lock)
        {
            // Oldest first.
            return events.isEmpty() ? null : events.remove(0);
        }
    }

    private final EventLoop loop;
    private final List<ReducibleEvent> events = new ArrayList<>();
}
