/*
 * Drag event for a pointer entering a window. It can be built from explicit fields or from a raw
 * drag event. Its toString lists position, screen position, deltas, modifiers, caps lock, buttons
 * and time.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

public class DragEnterEvent extends DragEvent {
    public DragEnterEvent(TopLevelWindowHandle windowHandle, long timeStamp, InputAction modifiers, boolean capsLock, Modifiers mouseButtons, double x, double y, double screenX, double screenY, double deltaX, double deltaY, DragPayload payload) {
        super(windowHandle, timeStamp, modifiers, capsLock, mouseButtons, x, y, screenX, screenY, deltaX, deltaY, payload);
    }

    /**
     * The payload is not part of the string, so two events that differ only in payload print the
     * same.
     */
    @Override
    public String toString() {
        return "DragEnterEvent[" +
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

    /**
     * Copies every field from the raw event, casting its window handle to TopLevelWindowHandle,
     * and passes the drag handle on as the payload.
     */
    public DragEnterEvent(RawDragEvent event, DragHandle handle) {
        super((TopLevelWindowHandle) event.getWindowHandle(), event.getTime(), event.getModifiers(), event.isCapsLock(), event.getMouseButtons(), event.getX(), event.getY(), event.getScreenX(), event.getScreenY(), event.getDeltaX(), event.getDeltaY(), handle);
    }
}
