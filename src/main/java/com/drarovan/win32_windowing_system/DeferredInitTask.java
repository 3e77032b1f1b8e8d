package com.drarovan.win32_windowing_system;

class DeferredInitTask implements Runnable
{
    DeferredInitTask(final Win32WindowHandle handle)
    {
        this.handle = handle;
    }

    @Override
    public void run()
    {
        // Runs on the display thread some time after the native window was made; from then on
        // the window reports itself ready.
        handle.ready = true;
    }

    final Win32WindowHandle handle;
}
