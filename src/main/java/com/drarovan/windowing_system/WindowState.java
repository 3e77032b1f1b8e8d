package com.drarovan.windowing_system;

/**
 * State of a titled window. The order is the int code the native side reads: 0 normal,
 * 1 maximized, 2 minimized, 3 fullscreen.
 */
public enum WindowState
{
    /**
     * Do not reorder: the ordinal is the code the native side reads.
     */
    NORMAL, MAXIMIZED, MINIMIZED, FULLSCREEN
}
