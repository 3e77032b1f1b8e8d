/*
 * Named thread whose run method passes the display's native handle to processEvents, so that event
 * loop runs on this thread.
 */
package com.drarovan.win32_windowing_system;

class EventLoopThread extends Thread
{
    EventLoopThread(final Win32Display display, final String name)
    {
        super(name);
        this.display = display;
        
    }

    @Override
    public void run()
    {
        display.processEvents(display.nativeDisplay);
    }
    
    final Win32Display display;
}
