/*
 * Base for window input events that holds an immutable timestamp, modifier state, caps-lock flag
 * and mouse-button state, and exposes the timestamp through Timed.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

public abstract class InputEvent extends WindowEvent implements Timed {

    /**
     * Modifiers and mouse buttons are checked for null only when assertions are enabled; otherwise
     * null values are stored and later returned as they are.
     */
    protected InputEvent(TopLevelWindowHandle windowHandle, long timeStamp, InputAction modifiers, boolean capsLock, Modifiers mouseButtons) {
        super(windowHandle);
        if (!assertionsDisabled && modifiers == null) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && mouseButtons == null) {
            throw new AssertionError();
        } else {
            time = timeStamp;
            this.modifiers = modifiers;
            this.capsLock = capsLock;
            this.mouseButtons = mouseButtons;
            return;
        }
    }

    @Override
    public long getTime() {
        return time;
    }

    public InputAction getModifiers() {
        return modifiers;
    }

    public boolean isCapsLock() {
        return capsLock;
    }

    public Modifiers getMouseButtons() {
        return mouseButtons;
    }

    private final long time;
    private final InputAction modifiers;
    private final boolean capsLock;
    private final Modifiers mouseButtons;
    /**
     * True when assertions are disabled for this class, in which case the null checks above are
     * skipped.
     */
    static final boolean assertionsDisabled = !InputEvent.class
            .desiredAssertionStatus();
}
