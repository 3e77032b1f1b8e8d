package com.drarovan.win32_windowing_system;

/**
 * Resizes the native window when run; the window keeps its position.
 */
class SetWindowSizeTask implements Runnable
{
    SetWindowSizeTask(final Win32WindowHandle handle, final int width, final int height)
    {
        this.handle = handle;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run()
    {
        // The flags ask for a size change only, so the zero position is not applied.
        Win32WindowHandle.setWindowPos(handle.mWindowId, 0, 0, width, height, false, true);
    }

    final int width;
    final int height;
    final Win32WindowHandle handle;
}
