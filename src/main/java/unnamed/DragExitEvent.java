/*
 * Drag event for a pointer leaving a window; it adds only a toString that prints position, screen
 * position, deltas, modifiers, caps lock, mouse buttons and time.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

public class DragExitEvent extends DragEvent {
    public DragExitEvent(TopLevelWindowHandle windowHandle, long timeStamp, InputAction modifiers, boolean capsLock, Modifiers mouseButtons, double x, double y, double screenX, double screenY, double deltaX, double deltaY, DragPayload payload) {
        super(windowHandle, timeStamp, modifiers, capsLock, mouseButtons, x, y, screenX, screenY, deltaX, deltaY, payload);
    }

    /**
     * The payload is left out, and apart from the class name the format matches DragEnterEvent's
     * string.
     */
    @Override
    public String toString() {
        return "DragExitEvent[" +
                "x=" +
                getX() +
                ",y=" +
                getY() +
                ",screenX=" +
                getScreenX() +
                ",screenY=" +
                getScreenY() +
                ",deltaX=" +
                getDeltaX() +
                ", deltaY=" +
                getDeltaY() +
                ",modifiers=" +
                getModifiers() +
                ", capsLock=" +
                isCapsLock() +
                ", mouseButtons=" +
                getMouseButtons() +
                ",time=" +
                getTime() +
                "]";
    }
}
