/*
 * A Runnable that, when run, shows the cursor of the handle's window by calling showCursor with
 * true.
 */
package com.drarovan.win32_windowing_system;

class ShowCursorTask implements Runnable
{
    ShowCursorTask(final Win32WindowHandle handle)
    {
        this.handle = handle;
    }

    @Override
    public void run()
    {
        handle.showCursor(handle.mWindowId, true);
    }

    final Win32WindowHandle handle;
}
