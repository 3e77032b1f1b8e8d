/*
 * Receives an image file and registers it with the display as the mouse cursor style for the
 * stored id, using its absolute path and the custom cursor's width and height cast to int.
 */
package com.drarovan.win32_windowing_system;

import com.drarovan.windowing_system.CustomMouseCursor;

import java.io.File;

import unnamed.FileReceiver;

class CursorStyleLoader implements FileReceiver
{
    CursorStyleLoader(final Win32Display display, int id,
        CustomMouseCursor size)
    {
        this.display = display;
        this.cursorId = id;
        this.cursorSize = size;
    }
    
    @Override
    public void receive(final File imageFile)
    {
        display.registerMouseCursorStyle(cursorId,
            imageFile.getAbsolutePath(),
            (int) cursorSize.getWidth(), (int) cursorSize.getHeight());
    }
    
    final int cursorId;
    final CustomMouseCursor cursorSize;
    final Win32Display display;
}
