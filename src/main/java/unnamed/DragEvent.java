/*
 * An immutable snapshot of one drag step over a top-level window. The shared input fields go to
 * InputEvent, and this class keeps the pointer's window and screen positions, its movement since
 * the last step and the dragged payload. The overridden getters read these values back.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/**
 * A drag at a position over a window, with its payload.
 */
public abstract class DragEvent extends InputEvent implements RawDragEvent
{
    protected DragEvent(final TopLevelWindowHandle windowHandle, final long timeStamp,
        final InputAction modifiers, final boolean capsLock, final Modifiers mouseButtons,
        final double x, final double y, final double screenX, final double screenY,
        final double deltaX, final double deltaY, final DragPayload payload)
    {
        super(windowHandle, timeStamp, modifiers, capsLock, mouseButtons);
        this.x = x;
        this.y = y;
        this.screenX = screenX;
        this.screenY = screenY;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.payload = payload;
    }

    @Override
    public double getX()
    {
        return x;
    }

    @Override
    public double getY()
    {
        return y;
    }

    @Override
    public double getScreenX()
    {
        return screenX;
    }

    @Override
    public double getScreenY()
    {
        return screenY;
    }

    /**
     * deltaX and deltaY are returned exactly as the caller passed them; nothing here computes them
     * from earlier positions.
     */
    @Override
    public double getDeltaX()
    {
        return deltaX;
    }

    @Override
    public double getDeltaY()
    {
        return deltaY;
    }

    /**
     * The payload has its own getter without an override, so handlers reach it through this class.
     */
    public DragPayload getPayload()
    {
        return payload;
    }

    private final double x;
    private final double y;
    private final double screenX;
    private final double screenY;
    private final double deltaX;
    private final double deltaY;
    private final DragPayload payload;
}
