/*
 * A key-down event: it carries every value of a key event, plus a flag saying whether the press is
 * an auto-repeat of a key held down rather than a fresh press.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

public class KeyPressedEvent extends KeyEvent
{
    public KeyPressedEvent(final TopLevelWindowHandle windowHandle, final long timeStamp,
        final InputAction modifiers, final boolean capsLock, final Modifiers mouseButtons,
        final int scanCode, final KeyBinding keyBinding, final KeyBinding virtualKeyBinding,
        final boolean autoRepeat)
    {
        super(windowHandle, timeStamp, modifiers, capsLock, mouseButtons, scanCode, keyBinding,
            virtualKeyBinding);
        this.autoRepeat = autoRepeat;
    }

    public boolean isAutoRepeat()
    {
        return autoRepeat;
    }

    private final boolean autoRepeat;
}
