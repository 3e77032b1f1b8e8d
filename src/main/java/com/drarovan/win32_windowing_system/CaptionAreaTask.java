/*
 * Runnable that adds a caption area of the stored height to the handle's native window, passing
 * zero for every button-corner coordinate.
 */
package com.drarovan.win32_windowing_system;

class CaptionAreaTask implements Runnable
{
    CaptionAreaTask(final Win32TitledWindowHandle handle, final int n)
    {
        this.handle = handle;
        this.captionHeight = n;
    }

    @Override
    public void run()
    {
        Win32TitledWindowHandle.addOrRemoveCaptionArea(handle.mWindowId, true,
            captionHeight, 0, 0, 0, 0);
    }

    final int captionHeight;
    final Win32TitledWindowHandle handle;
}
