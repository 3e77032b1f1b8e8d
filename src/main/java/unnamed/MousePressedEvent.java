/*
 * Button-press event with nothing of its own. The constructor forwards every value unchanged to
 * MouseButtonEvent, including the changed button and the click count.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

public class MousePressedEvent extends MouseButtonEvent
{
    public MousePressedEvent(final TopLevelWindowHandle windowHandle, final long timeStamp,
        final InputAction modifiers, final boolean capsLock, final Modifiers mouseButtons,
        final MouseButton button, final double x, final double y, final double screenX,
        final double screenY, final double desktopX, final double desktopY, final int clickCount)
    {
        super(windowHandle, timeStamp, modifiers, capsLock, mouseButtons, button, x, y, screenX,
            screenY, desktopX, desktopY, clickCount);
    }
}
