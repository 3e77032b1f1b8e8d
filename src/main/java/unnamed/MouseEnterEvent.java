/*
 * Mouse event with no fields or methods of its own. Its constructor passes the window handle, time
 * stamp, modifier keys, caps-lock flag, held buttons and all three position pairs unchanged to
 * MouseEvent.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

public class MouseEnterEvent extends MouseEvent
{
    public MouseEnterEvent(final TopLevelWindowHandle windowHandle, final long timeStamp,
        final InputAction modifiers, final boolean capsLock, final Modifiers mouseButtons,
        final double x, final double y, final double screenX, final double screenY,
        final double desktopX, final double desktopY)
    {
        super(windowHandle, timeStamp, modifiers, capsLock, mouseButtons, x, y, screenX, screenY,
            desktopX, desktopY);
    }
}
