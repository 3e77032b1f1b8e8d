package com.drarovan.win32_windowing_system;

import com.drarovan.windowing_system.DragAction;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The platform asks for the answer to a drag event at once, so the display thread waits in
 * await() until the event thread has handled the event: a handler that chose an action, or the
 * end of processing without one, releases it. Shared by DragOverEvent and DropEvent.
 */
final class DragAnswer
{
    void release()
    {
        handled.countDown();
    }

    /**
     * Waits until the event has been handled, at most RESOLVE_TIMEOUT_MILLIS.
     */
    void await()
    {
        try
        {
            // The timeout keeps the display thread from hanging when no handler answers. The
            // result is ignored, so to the caller a timeout looks the same as a release.
            handled.await(RESOLVE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        }
        catch (final InterruptedException e)
        {
            // The interrupt flag is restored, so the display thread can still see that it was
            // interrupted.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The action a handler chose, or NOT_ALLOWED when none did.
     */
    static DragAction accepted(final DragAction action)
    {
        return action != null ? action : DragAction.NOT_ALLOWED;
    }

    private static final long RESOLVE_TIMEOUT_MILLIS = 500;

    private final CountDownLatch handled = new CountDownLatch(1);
}
