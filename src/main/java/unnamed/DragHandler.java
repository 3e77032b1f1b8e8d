/*
 * Pointer input handler for drags that exposes buttons, position, listeners and accept/drop
 * responses. Its defaults answer the base interface's location with getPosition, and both delta
 * and modifiers with getButtons, so ButtonState must be assignable to both types.
 */
package unnamed;

public interface DragHandler extends PointerInputHandler {

    ButtonState getButtons();

    double getX();

    double getY();

    PointerPosition getPosition();

    void setPositionListener(ValueListener listener);

    void setDeltaListener(ValueListener listener);

    DragResponse setAccepted(boolean accepted);

    DragResponse setDropAllowed(boolean allowed);

    void dispatch(Object kind, double x, double y, double deltaX, double deltaY);

    @Override
    default LocationState getLocationY() {
        return getPosition();
    }

    @Override
    default DeltaState getDelta() {
        return getButtons();
    }

    @Override
    default ModifierState getModifiers() {
        return getButtons();
    }

}
