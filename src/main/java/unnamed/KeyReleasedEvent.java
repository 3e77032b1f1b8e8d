/*
 * A key-up event: it passes all its values straight to KeyEvent and adds nothing, not even the
 * auto-repeat flag a press has.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

public class KeyReleasedEvent extends KeyEvent
{
    public KeyReleasedEvent(final TopLevelWindowHandle windowHandle, final long timeStamp,
        final InputAction modifiers, final boolean capsLock, final Modifiers mouseButtons,
        final int scanCode, final KeyBinding keyBinding, final KeyBinding virtualKeyBinding)
    {
        super(windowHandle, timeStamp, modifiers, capsLock, mouseButtons, scanCode, keyBinding,
            virtualKeyBinding);
    }
}
