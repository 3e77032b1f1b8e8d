/*
 * A Runnable that holds a new title and, when run, passes it with the handle's window id to the
 * static changeTitle call.
 */
package com.drarovan.win32_windowing_system;

class ChangeTitleTask implements Runnable
{
    ChangeTitleTask(final Win32TitledWindowHandle handle, final String title)
    {
        this.handle = handle;
        this.title = title;
    }

    @Override
    public void run()
    {
        // The window id is read when the task runs, not when it is made.
        Win32TitledWindowHandle.changeTitle(handle.mWindowId, title);
    }

    final String title;
    final Win32TitledWindowHandle handle;
}
