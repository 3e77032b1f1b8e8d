/*
 * A Runnable that sets the window's cursor to cursorId through the handle's setCursor when run.
 * The cursor id is fixed at construction.
 */
package com.drarovan.win32_windowing_system;

class SetCursorTask implements Runnable
{
    SetCursorTask(final Win32WindowHandle handle, final int cursorId)
    {
        this.handle = handle;
        this.cursorId = cursorId;
    }

    @Override
    public void run()
    {
        handle.setCursor(handle.mWindowId, cursorId);
    }

    final int cursorId;
    final Win32WindowHandle handle;
}
