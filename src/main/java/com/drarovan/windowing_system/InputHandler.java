package com.drarovan.windowing_system;

import unnamed.DragHandle;
import unnamed.PointerReleasedEvent;
import unnamed.PointerUpdatedEvent;

/**
 * Takes pointer input before it is posted; a handler that returns true has consumed the event.
 */
public interface InputHandler
{
    /**
     * Return true to consume the update; false lets it be posted.
     */
    boolean handlePointerUpdate(PointerUpdatedEvent event);

    boolean handlePointerRelease(PointerReleasedEvent event);

    void startDrag(DragSource source, DragHandle handle, int transferModes);
}
