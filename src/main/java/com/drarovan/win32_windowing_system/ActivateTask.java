/*
 * A Runnable that, when run, activates the handle's native window through a static call on its
 * window id.
 */
package com.drarovan.win32_windowing_system;

class ActivateTask implements Runnable
{
    ActivateTask(final Win32TitledWindowHandle handle)
    {
        this.handle = handle;
    }

    @Override
    public void run()
    {
        Win32TitledWindowHandle.activateWindow(handle.mWindowId);
    }

    final Win32TitledWindowHandle handle;
}
