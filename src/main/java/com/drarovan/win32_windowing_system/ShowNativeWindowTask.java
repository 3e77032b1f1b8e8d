/*
 * Runnable that asks the handle to show its native window; showNativeWindow must run on the
 * display thread.
 */
package com.drarovan.win32_windowing_system;

class ShowNativeWindowTask implements Runnable
{
    ShowNativeWindowTask(final Win32WindowHandle handle)
    {
        this.handle = handle;
    }

    @Override
    public void run()
    {
        handle.showNativeWindow();
    }

    final Win32WindowHandle handle;
}
