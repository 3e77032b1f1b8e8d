/*
 * Immutable mouse event that adds three coordinate pairs to an input event: in the window, on the
 * screen and on the desktop. The window handle, time, key state and held buttons go up to
 * InputEvent, and this class stores only the positions and prints them.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/**
 * A mouse event at a position in the window, on the screen, and on the desktop (the screen
 * position less the origin of the virtual screen). Positions are at pixel centres.
 */
public abstract class MouseEvent extends InputEvent
{
    /**
     * Each coordinate is stored as given, with no conversion between the three spaces. The caller
     * must therefore supply each pair already in its own space.
     */
    protected MouseEvent(final TopLevelWindowHandle windowHandle, final long timeStamp,
        final InputAction modifiers, final boolean capsLock, final Modifiers mouseButtons,
        final double x, final double y, final double screenX, final double screenY,
        final double desktopX, final double desktopY)
    {
        super(windowHandle, timeStamp, modifiers, capsLock, mouseButtons);
        this.x = x;
        this.y = y;
        this.screenX = screenX;
        this.screenY = screenY;
        this.desktopX = desktopX;
        this.desktopY = desktopY;
    }

    public double getX()
    {
        return x;
    }

    public double getY()
    {
        return y;
    }

    public double getScreenX()
    {
        return screenX;
    }

    public double getScreenY()
    {
        return screenY;
    }

    /**
     * Desktop position as the class comment defines it from the screen position. For example, if
     * the virtual screen's origin were at x -1920, a screen x of 100 would be a desktop x of 2020.
     */
    public double getDesktopX()
    {
        return desktopX;
    }

    public double getDesktopY()
    {
        return desktopY;
    }

    @Override
    public String toString()
    {
        // Shows the concrete class name, the window and screen positions, the modifiers and the
        // held buttons; the desktop position and time stamp are left out.
        return getClass().getSimpleName() + "[x=" + x + ",y=" + y + ",screenX=" + screenX
            + ",screenY=" + screenY + ",modifiers=" + getModifiers() + ",mouseButtons="
            + getMouseButtons() + "]";
    }

    private final double x;
    private final double y;
    private final double screenX;
    private final double screenY;
    private final double desktopX;
    private final double desktopY;
}
