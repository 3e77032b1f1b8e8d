/*
 * Drag-over event that keeps the requested action held by DragActionEvent; concrete subclasses
 * still supply onActionChanged. Its toString appends the requested action after the usual pointer
 * fields.
 */
package unnamed;

import com.drarovan.windowing_system.DragAction;
import com.drarovan.windowing_system.TopLevelWindowHandle;

public abstract class DragOverEvent extends DragActionEvent {
    /**
     * All arguments go unchanged to DragActionEvent, which stores the requested action.
     */
    protected DragOverEvent(TopLevelWindowHandle windowHandle, long timeStamp, InputAction modifiers, boolean capsLock, Modifiers mouseButtons, double x, double y, double screenX, double screenY, double deltaX, double deltaY, DragPayload payload, DragAction requestedAction) {
        super(windowHandle, timeStamp, modifiers, capsLock, mouseButtons, x, y, screenX, screenY, deltaX, deltaY, payload, requestedAction);
    }

    /**
     * Prints the requested action only; the action later chosen through setCurrentAction and the
     * payload are not shown.
     */
    @Override
    public String toString() {
        return "DragOverEvent[" +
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
                ",requestedAction=" +
                getRequestedAction() +
                "]";
    }
}
