/*
 * A Runnable that, when run, brings the handle's native window to the front through a static call
 * on its window id.
 */
package com.drarovan.win32_windowing_system;

class BringToFrontTask implements Runnable
{
    BringToFrontTask(final Win32TitledWindowHandle handle)
    {
        this.handle = handle;
    }

    @Override
    public void run()
    {
        Win32TitledWindowHandle.bringToFront(handle.mWindowId);
    }

    final Win32TitledWindowHandle handle;
}
