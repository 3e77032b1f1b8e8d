/*
 * Mouse event for a scroll step. On top of the position data it records an integer amount, the
 * unit that amount is counted in and the axis it scrolls along, all fixed at construction.
 */
package unnamed;

import com.drarovan.base.geom.Orientation;
import com.drarovan.windowing_system.TopLevelWindowHandle;

public class MouseWheelEvent extends MouseEvent
{
    /**
     * delta is stored as passed, with no scaling by unit. Readers must pair getDelta with getUnit
     * and getOrientation to know what it measures.
     */
    public MouseWheelEvent(final TopLevelWindowHandle windowHandle, final long timeStamp,
        final InputAction modifiers, final boolean capsLock, final Modifiers mouseButtons,
        final double x, final double y, final double screenX, final double screenY,
        final double desktopX, final double desktopY, final int delta, final ScrollUnit unit,
        final Orientation orientation)
    {
        super(windowHandle, timeStamp, modifiers, capsLock, mouseButtons, x, y, screenX, screenY,
            desktopX, desktopY);
        this.delta = delta;
        this.unit = unit;
        this.orientation = orientation;
    }

    public int getDelta()
    {
        return delta;
    }

    public ScrollUnit getUnit()
    {
        return unit;
    }

    public Orientation getOrientation()
    {
        return orientation;
    }

    private final int delta;
    private final ScrollUnit unit;
    private final Orientation orientation;
}
