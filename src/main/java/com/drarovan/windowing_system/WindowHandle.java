package com.drarovan.windowing_system;

/**
 * A window of a display. Calls come from the display's event thread.
 */
public interface WindowHandle
{
    Display getDisplay();

    /**
     * Windows share their display's windowing system.
     */
    default WindowingSystem getWindowingSystem()
    {
        return getDisplay().getWindowingSystem();
    }

    void dispose();

    /**
     * True when called on the display's event thread.
     */
    boolean isOnEventThread();

    void setVisible(boolean visible);

    /** Whether touches on the window arrive as touch input (rather than as the mouse). */
    void setTouchEnabled(boolean enabled);

    int getX();

    int getY();
}
