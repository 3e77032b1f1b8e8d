/*
 * Carries one pointer sample for a window. The constructor fixes the device, window and screen
 * position, delta, pointer id and contact area. Primary, pressure, direct input and pen flags are
 * set afterwards through setters. The pressed, updated and released subclasses only forward their
 * constructor arguments here, so all state lives in this class and only the subclass type tells
 * them apart.
 */
package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.windowing_system.TopLevelWindowHandle;

import java.util.EnumSet;

/**
 * Touch or pen input for one pointer id, with its contact area, its move since the last event of
 * the same id, and pressure from 0 to 1.
 */
public abstract class PointerEvent extends InputEvent
{
    protected PointerEvent(final TopLevelWindowHandle windowHandle, final long timeStamp,
        final PointerDevice device, final InputAction modifiers, final boolean capsLock,
        final Modifiers mouseButtons, final double x, final double y, final double screenX,
        final double screenY, final double deltaX, final double deltaY, final int pointerId,
        final DoubleRectangle contactArea)
    {
        // The window, time stamp, modifiers, caps lock and mouseButtons go to InputEvent in that
        // order; only the pointer-specific values are kept here.
        super(windowHandle, timeStamp, modifiers, capsLock, mouseButtons);
        this.device = device;
        this.x = x;
        this.y = y;
        this.screenX = screenX;
        this.screenY = screenY;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.pointerId = pointerId;
        this.contactArea = contactArea;
    }

    public PointerDevice getDevice()
    {
        return device;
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

    public double getDeltaX()
    {
        return deltaX;
    }

    public double getDeltaY()
    {
        return deltaY;
    }

    public int getPointerId()
    {
        return pointerId;
    }

    public DoubleRectangle getContactArea()
    {
        return contactArea;
    }

    public boolean isPrimary()
    {
        return primary;
    }

    public void setPrimary(final boolean primary)
    {
        this.primary = primary;
    }

    public double getPressure()
    {
        return pressure;
    }

    public void setPressure(final double pressure)
    {
        this.pressure = pressure;
    }

    public boolean isDirectInput()
    {
        return directInput;
    }

    public void setDirectInput(final boolean directInput)
    {
        this.directInput = directInput;
    }

    /**
     * Returns the stored set itself, so changes the caller makes to it show up in this event.
     */
    public EnumSet<PenTool> getPenFlags()
    {
        return penFlags;
    }

    /**
     * Keeps the given set rather than a copy; passing null makes getPenFlags return null.
     */
    public void setPenFlags(final EnumSet<PenTool> penFlags)
    {
        this.penFlags = penFlags;
    }

    private final PointerDevice device;
    private final double x;
    private final double y;
    private final double screenX;
    private final double screenY;
    private final double deltaX;
    private final double deltaY;
    private final int pointerId;
    private final DoubleRectangle contactArea;
    /**
     * These three stay false, 0.0 and false until their setters run, because the constructor does
     * not touch them.
     */
    private boolean primary;
    private double pressure;
    private boolean directInput;
    private EnumSet<PenTool> penFlags = EnumSet.noneOf(PenTool.class);
}
