package com.drarovan.windowing_system;

/**
 * A window of a display. Calls come from the display's event thread.
 */
public interface WindowHandle
{
    Display getDisplay();

    default WindowingSystem getWindowingSystem()
    {
        return getDisplay().getWindowingSystem();
    }

    void dispose();

    boolean isOnEventThread();

    void setVisible(boolean visible);

    int getX();

    int getY();
}
