package com.drarovan.windowing_system;

/**
 * Settings the application hands to a new display.
 */
public class DeviceProperties
{
    /**
     * Asking for Open GL is a request; Win32Display paints in software when GL is missing.
     */
    public DeviceProperties(final boolean openGlEnabled)
    {
        this.openGlEnabled = openGlEnabled;
    }

    public boolean isOpenGlEnabled()
    {
        return openGlEnabled;
    }

    private final boolean openGlEnabled;
}
