package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/**
 * A key going down or up. The key binding follows the keyboard layout (for keys without a
 * virtual-key code, the typed character); the virtual-key binding is the key's position.
 */
public abstract class KeyEvent extends InputEvent
{
    /**
     * Nothing is checked; the scan code and both bindings are kept as given.
     */
    protected KeyEvent(final TopLevelWindowHandle windowHandle, final long timeStamp,
        final InputAction modifiers, final boolean capsLock, final Modifiers mouseButtons,
        final int scanCode, final KeyBinding keyBinding, final KeyBinding virtualKeyBinding)
    {
        super(windowHandle, timeStamp, modifiers, capsLock, mouseButtons);
        this.scanCode = scanCode;
        this.keyBinding = keyBinding;
        this.virtualKeyBinding = virtualKeyBinding;
    }

    public int getScanCode()
    {
        return scanCode;
    }

    public KeyBinding getKeyBinding()
    {
        return keyBinding;
    }

    public KeyBinding getVirtualKeyBinding()
    {
        return virtualKeyBinding;
    }

    @Override
    public String toString()
    {
        // Prints the subclass's simple name, and each binding by name, or "null" when a binding is
        // absent.
        return getClass().getSimpleName() + "[key=" + keyBinding + ",virtualKey=" + virtualKeyBinding
            + ",scanCode=" + scanCode + ",modifiers=" + getModifiers() + "]";
    }

    private final int scanCode;
    private final KeyBinding keyBinding;
    private final KeyBinding virtualKeyBinding;
}
