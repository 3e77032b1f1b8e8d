/*
 * Stand-in for the User32/GDI calls (GetDC, ReleaseDC, SwapBuffers, SetDIBitsToDevice, GetPixel,
 * GdiFlush, GetWindowText) of the Win32 host, served by the stand-in library
 * "win32-windowing-system" (stubs/native/win32_windowing_system.c). See the README, "Window layer".
 */
package com.drarovan.win32_windowing_system;

import java.nio.ByteBuffer;

/**
 * Stand-in for the few User32/GDI32 functions the window layer calls directly (on Windows these
 * are the platform's own). The native side is the stand-in library win32-windowing-system
 * (stubs/native/win32_windowing_system.c): a window's device context is the window itself, whose
 * client area keeps its pixels in memory. There is no OpenGL, so SwapBuffers fails.
 */
final class Win32
{
    private Win32()
    {
    }

    static native long GetDC(long windowId);

    static native int ReleaseDC(long windowId, long deviceContext);

    static native boolean SwapBuffers(long deviceContext);

    /**
     * Copies a block of 32-bit pixels (bytes B, G, R, A, rows of stride bytes, from the block's
     * top-left) to (x, y) in the client area; parts outside it are dropped.
     */
    static native int SetDIBitsToDevice(long deviceContext, int x, int y, int width, int height,
        ByteBuffer pixels, int offset, int stride);

    /**
     * The colour of a client-area pixel as 0x00BBGGRR, or -1 (CLR_INVALID) outside it.
     */
    static native int GetPixel(long deviceContext, int x, int y);

    static native boolean GdiFlush();

    /**
     * Gives the text itself; Win32 GetWindowText fills a caller buffer, returning its length.
     */
    static native String GetWindowText(long windowId);
}
