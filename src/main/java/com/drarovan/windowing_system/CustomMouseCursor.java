package com.drarovan.windowing_system;

import unnamed.FileReceiver;

/**
 * Cursor drawn from an image; the image file is handed to the receiver once it is available.
 */
public interface CustomMouseCursor extends MouseCursor
{
    double getWidth();

    double getHeight();

    /**
     * Win32Display calls this once, when it first gives the cursor an id.
     */
    void loadImage(FileReceiver receiver);
}
