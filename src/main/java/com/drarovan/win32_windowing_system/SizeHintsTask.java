/*
 * A Runnable that, when run, passes the minimum and maximum width and height, with the window id,
 * to the static setSizeHints call.
 */
package com.drarovan.win32_windowing_system;

class SizeHintsTask implements Runnable
{
    SizeHintsTask(final Win32TitledWindowHandle handle, final int minWidth, final int minHeight,
        final int maxWidth, final int maxHeight)
    {
        this.handle = handle;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public void run()
    {
        // The four limits are forwarded as given, in the order min width, min height, max width,
        // max height, with no check between them.
        Win32TitledWindowHandle.setSizeHints(handle.mWindowId, minWidth, minHeight, maxWidth,
            maxHeight);
    }

    final int minWidth;
    final int minHeight;
    final int maxWidth;
    final int maxHeight;
    final Win32TitledWindowHandle handle;
}
