/*
 * Runnable that frees a native window by id; the id is captured at construction because dispose
 * zeroes mWindowId right after posting.
 */
package com.drarovan.win32_windowing_system;

class DisposeTask implements Runnable
{
    DisposeTask(final Win32WindowHandle handle,
        final long windowId)
    {
        this.handle = handle;
        this.windowId = windowId;
    }

    @Override
    public void run()
    {
        handle.disposeHandle(windowId);
    }

    final long windowId;
    final Win32WindowHandle handle;
}
