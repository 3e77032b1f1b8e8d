/*
 * Drag event that carries the action the drag source requested and an action the handler picks
 * later. The current action starts as null. setCurrentAction stores it once and then calls the
 * subclass's onActionChanged hook.
 */
package unnamed;

import com.drarovan.windowing_system.DragAction;
import com.drarovan.windowing_system.TopLevelWindowHandle;

public abstract class DragActionEvent extends DragEvent {

    protected DragActionEvent(TopLevelWindowHandle windowHandle, long timeStamp, InputAction modifiers, boolean capsLock, Modifiers mouseButtons, double x, double y, double screenX, double screenY, double deltaX, double deltaY, DragPayload payload, DragAction requestedAction) {
        super(windowHandle, timeStamp, modifiers, capsLock, mouseButtons, x, y, screenX, screenY, deltaX, deltaY, payload);
        this.requestedAction = requestedAction;
    }

    public DragAction getRequestedAction() {
        return requestedAction;
    }

    public DragAction getCurrentAction() {
        return currentAction;
    }

    /**
     * With assertions enabled, a null action or a second call fails. Without them, a later call
     * overwrites the action and fires the hook again.
     */
    public void setCurrentAction(DragAction action) {
        if (!assertionsDisabled && action == null) {
            throw new AssertionError();
        } else if (!assertionsDisabled && currentAction != null) {
            throw new AssertionError();
        } else {
            currentAction = action;
            onActionChanged();
        }
    }

    protected abstract void onActionChanged();

    private final DragAction requestedAction;
    private DragAction currentAction;
    static final boolean assertionsDisabled = !DragActionEvent.class
            .desiredAssertionStatus();
}
