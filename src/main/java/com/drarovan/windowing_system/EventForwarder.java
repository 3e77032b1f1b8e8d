package com.drarovan.windowing_system;

import unnamed.DragHandle;
import unnamed.PointerReleasedEvent;
import unnamed.PointerUpdatedEvent;
import unnamed.ReducibleEvent;

/**
 * Input handler that consumes pointer updates and releases by forwarding them.
 */
public abstract class EventForwarder implements InputHandler
{
    @Override
    public boolean handlePointerUpdate(final PointerUpdatedEvent event)
    {
        forward(event);
        // True marks the update consumed, so it is not posted as well.
        return true;
    }

    @Override
    public boolean handlePointerRelease(final PointerReleasedEvent event)
    {
        forward(event);
        return true;
    }

    @Override
    public void startDrag(final DragSource source, final DragHandle handle,
        final int transferModes)
    {
        // No platform drag session is opened here: the caller has already begun the drag handle,
        // and the forwarded pointer events carry the drag on.
    }

    /**
     * Every pointer update and release reaches here; the subclass chooses where it goes.
     */
    protected abstract void forward(ReducibleEvent event);
}
