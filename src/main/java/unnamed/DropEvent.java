/*
 * Drop event built on DragActionEvent, so the handler's chosen action can be set once through
 * setCurrentAction while the requested action stays fixed; subclasses provide onActionChanged.
 */
package unnamed;

import com.drarovan.windowing_system.DragAction;
import com.drarovan.windowing_system.TopLevelWindowHandle;

public abstract class DropEvent extends DragActionEvent {
    protected DropEvent(TopLevelWindowHandle windowHandle, long timeStamp, InputAction modifiers, boolean capsLock, Modifiers mouseButtons, double x, double y, double screenX, double screenY, double deltaX, double deltaY, DragPayload payload, DragAction requestedAction) {
        super(windowHandle, timeStamp, modifiers, capsLock, mouseButtons, x, y, screenX, screenY, deltaX, deltaY, payload, requestedAction);
    }

    /**
     * Same layout as DragOverEvent's string apart from the class name; neither the current action
     * nor the payload is printed.
     */
    @Override
    public String toString() {
        return "DropEvent[" +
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
