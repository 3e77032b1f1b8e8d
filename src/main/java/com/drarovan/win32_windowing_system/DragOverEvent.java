package com.drarovan.win32_windowing_system;

import com.drarovan.windowing_system.DragAction;
import com.drarovan.windowing_system.TopLevelWindowHandle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.DragPayload;
import unnamed.InputAction;
import unnamed.Modifiers;

/**
 * The platform asks for the answer at once, so the display thread waits in resolve() until the
 * event thread has handled the event: a handler that chose an action, or the end of processing
 * without one, releases it.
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

    @Override
    protected void onActionChanged()
    {
        handled.countDown();
    }

    @Override
    public void endProcessing()
    {
        super.endProcessing();
        handled.countDown();
    }

    /**
     * Waits until the event has been handled, at most RESOLVE_TIMEOUT_MILLIS.
     */
    void resolve()
    {
        try
        {
            handled.await(RESOLVE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        }
        catch (final InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The action a handler chose, or NOT_ALLOWED when none did.
     */
    DragAction getAcceptedMode()
    {
        final DragAction action = getCurrentAction();
        return action != null ? action : DragAction.NOT_ALLOWED;
    }

    private static final long RESOLVE_TIMEOUT_MILLIS = 500;

    private final CountDownLatch handled = new CountDownLatch(1);
}
