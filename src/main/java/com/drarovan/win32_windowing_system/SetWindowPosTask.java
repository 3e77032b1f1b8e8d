/*
 * Runnable that moves the handle's native window to the stored coordinates, passing zero width and
 * height with the position flag set and the size flag cleared.
 */
package com.drarovan.win32_windowing_system;

class SetWindowPosTask implements Runnable
{
    SetWindowPosTask(final Win32WindowHandle handle, final int x,
        final int y)
    {
        this.handle = handle;
        this.posX = x;
        this.posY = y;
    }

    @Override
    public void run()
    {
        Win32WindowHandle.setWindowPos(handle.mWindowId, posX, posY, 0, 0,
            true, false);
    }

    final int posX;
    final int posY;
    final Win32WindowHandle handle;
}
