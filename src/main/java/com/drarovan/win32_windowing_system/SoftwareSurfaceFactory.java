package com.drarovan.win32_windowing_system;

/**
 * Makes the software surfaces of a display's windows, at the window's current size.
 */
class SoftwareSurfaceFactory
{
    SoftwareSurfaceFactory(final Win32Display display)
    {
        this.display = display;
    }

    /**
     * The capacity is the window's size now; a larger window needs a new surface.
     */
    SoftwareSurface createSurface(final Win32TopLevelWindowHandle handle)
    {
        return new SoftwareSurface(handle, display.getGraphicsFactory(), handle.getWidth(),
            handle.getHeight());
    }

    private final Win32Display display;
}
