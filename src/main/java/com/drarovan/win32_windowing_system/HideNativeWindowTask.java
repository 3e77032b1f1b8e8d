/*
 * A Runnable that hides the handle's native window by calling its hideNativeWindow when run.
 */
package com.drarovan.win32_windowing_system;

class HideNativeWindowTask implements Runnable
{
    HideNativeWindowTask(final Win32WindowHandle handle)
    {
        this.handle = handle;
    }

    @Override
    public void run()
    {
        handle.hideNativeWindow();
    }

    final Win32WindowHandle handle;
}
