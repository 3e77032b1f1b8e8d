/*
 * Runnable that applies a window-state code to the titled window's native id; setState sends 0
 * normal, 1 maximized, 2 minimized and 3 fullscreen.
 */
package com.drarovan.win32_windowing_system;

class WindowStateTask implements Runnable
{
    WindowStateTask(final Win32TitledWindowHandle handle, final int n)
    {
        this.handle = handle;
        this.state = n;
        
    }
    
    @Override
    public void run()
    {
        Win32TitledWindowHandle.setWindowState(handle.mWindowId, state);
    }
    
    final int state;
    final Win32TitledWindowHandle handle;
}
