/*
 * A Runnable that, when run, hides the cursor of the handle's window by calling showCursor with
 * false.
 */
package com.drarovan.win32_windowing_system;

class HideCursorTask implements Runnable
{
    HideCursorTask(final Win32WindowHandle handle)
    {
        this.handle = handle;
    }

    @Override
    public void run()
    {
        handle.showCursor(handle.mWindowId, false);
    }

    final Win32WindowHandle handle;
}
