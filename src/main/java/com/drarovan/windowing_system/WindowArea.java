package com.drarovan.windowing_system;

/**
 * Part of a window that a drag area stands for.
 */
public enum WindowArea
{
    /**
     * Passed to setDragArea to say which part the area acts as.
     */
    CLIENT, CAPTION, RESIZE_BORDER
}
