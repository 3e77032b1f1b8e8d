package unnamed;

import com.drarovan.windowing_system.WindowHandle;

/**
 * The position and input state of a drag, as a drag enter event is built from.
 */
public interface RawDragEvent extends Timed
{
    WindowHandle getWindowHandle();

    /**
     * Returns an InputAction, while getMouseButtons returns a Modifiers.
     */
    InputAction getModifiers();

    boolean isCapsLock();

    Modifiers getMouseButtons();

    double getX();

    double getY();

    double getScreenX();

    double getScreenY();

    double getDeltaX();

    double getDeltaY();
}
