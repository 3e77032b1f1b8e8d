/*
 * A drag-over event that also carries the reply back to the platform. Both release points feed one
 * DragAnswer latch, and getAcceptedMode turns the event's current action into the reply.
 */
package com.drarovan.win32_windowing_system;

import com.drarovan.windowing_system.DragAction;
import com.drarovan.windowing_system.TopLevelWindowHandle;

import unnamed.DragPayload;
import unnamed.InputAction;
import unnamed.Modifiers;

/**
 * The display thread waits in resolve() until the event thread has handled the event (see
 * DragAnswer).
 */
class DragOverEvent extends unnamed.DragOverEvent
{
    DragOverEvent(final TopLevelWindowHandle windowHandle, final long timeStamp,
        final InputAction modifiers, final boolean capsLock, final Modifiers mouseButtons,
        final double x, final double y, final double screenX, final double screenY,
        final double deltaX, final double deltaY, final DragPayload payload,
        final DragAction requestedAction)
    {
        super(windowHandle, timeStamp, modifiers, capsLock, mouseButtons, x, y, screenX, screenY,
            deltaX, deltaY, payload, requestedAction);
    }

    /**
     * A handler that chooses an action frees the waiting display thread at once, before processing
     * ends.
     */
    @Override
    protected void onActionChanged()
    {
        answer.release();
    }

    /**
     * A second release does nothing because a latch counts down only once. The wait still ends
     * here when no handler chose an action.
     */
    @Override
    public void endProcessing()
    {
        super.endProcessing();
        answer.release();
    }

    /**
     * Returns once released or after DragAnswer's timeout, whichever comes first.
     */
    void resolve()
    {
        answer.await();
    }

    /**
     * Meant to be read after resolve; a null current action becomes NOT_ALLOWED.
     */
    DragAction getAcceptedMode()
    {
        return DragAnswer.accepted(getCurrentAction());
    }

    private final DragAnswer answer = new DragAnswer();
}
