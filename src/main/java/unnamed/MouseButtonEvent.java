/*
 * Base of the press and release events. It adds to a mouse event the one button whose state
 * changed and a click count, both fixed at construction.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/**
 * A mouse button changing state: what MousePressedEvent and MouseReleasedEvent share.
 */
public abstract class MouseButtonEvent extends MouseEvent
{
    /**
     * mouseButtons is the set of held buttons and is passed on to MouseEvent, while button is kept
     * here as this event's single button. The two are stored apart and never checked against each
     * other.
     */
    protected MouseButtonEvent(final TopLevelWindowHandle windowHandle, final long timeStamp,
        final InputAction modifiers, final boolean capsLock, final Modifiers mouseButtons,
        final MouseButton button, final double x, final double y, final double screenX,
        final double screenY, final double desktopX, final double desktopY, final int clickCount)
    {
        super(windowHandle, timeStamp, modifiers, capsLock, mouseButtons, x, y, screenX, screenY,
            desktopX, desktopY);
        this.button = button;
        this.clickCount = clickCount;
    }

    public MouseButton getButton()
    {
        return button;
    }

    public int getClickCount()
    {
        return clickCount;
    }

    private final MouseButton button;
    private final int clickCount;
}
