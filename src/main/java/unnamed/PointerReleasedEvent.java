/*
 * A PointerEvent subclass with no fields or logic of its own; only its type sets it apart from the
 * pressed and updated events.
 */
package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.windowing_system.TopLevelWindowHandle;

public class PointerReleasedEvent extends PointerEvent
{
    public PointerReleasedEvent(final TopLevelWindowHandle windowHandle, final long timeStamp,
        final PointerDevice device, final InputAction modifiers, final boolean capsLock,
        final Modifiers mouseButtons, final double x, final double y, final double screenX,
        final double screenY, final double deltaX, final double deltaY, final int pointerId,
        final DoubleRectangle contactArea)
    {
        // Forwards every argument unchanged and in order, so the optional attributes are still set
        // afterwards through PointerEvent's setters.
        super(windowHandle, timeStamp, device, modifiers, capsLock, mouseButtons, x, y, screenX,
            screenY, deltaX, deltaY, pointerId, contactArea);
    }
}
