/*
 * A Runnable that passes the animation id, the cancelAnimation flag and the point, with the window
 * id, to the static renderPointerTether call when run. The window id is read at run time.
 */
package com.drarovan.win32_windowing_system;

class PointerTetherTask implements Runnable
{
    PointerTetherTask(final Win32TitledWindowHandle handle, final int animationId,
        final boolean cancelAnimation, final int x, final int y)
    {
        this.handle = handle;
        this.animationId = animationId;
        this.cancelAnimation = cancelAnimation;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run()
    {
        Win32TitledWindowHandle.renderPointerTether(handle.mWindowId, animationId,
            cancelAnimation, x, y);
    }

    final int animationId;
    final boolean cancelAnimation;
    final int x;
    final int y;
    final Win32TitledWindowHandle handle;
}
