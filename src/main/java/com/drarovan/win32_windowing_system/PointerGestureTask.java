/*
 * A Runnable that has the native side draw a pointer gesture for the window. It passes the
 * animation id, the gesture's ordinal and the point, with the window id, to renderPointerGesture
 * when run.
 */
package com.drarovan.win32_windowing_system;

import com.drarovan.windowing_system.PointerGesture;

class PointerGestureTask implements Runnable
{
    PointerGestureTask(final Win32TitledWindowHandle handle, final int animationId,
        final PointerGesture gesture, final int x, final int y)
    {
        this.handle = handle;
        this.animationId = animationId;
        this.gesture = gesture;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run()
    {
        // The native side takes the gesture's ordinal as its drawing style.
        Win32TitledWindowHandle.renderPointerGesture(handle.mWindowId, animationId,
            gesture.ordinal(), x, y);
    }

    final int animationId;
    /**
     * Reordering the PointerGesture constants changes the ordinal the native side receives, and so
     * the style it draws.
     */
    final PointerGesture gesture;
    final int x;
    final int y;
    final Win32TitledWindowHandle handle;
}
