package unnamed;

/**
 * One key of the keyboard, by name, with its Windows virtual-key code (0 for keys that only a
 * typed character identifies).
 */
public final class KeyBinding
{
    /**
     * Only this package creates bindings; KeyCode registers each one in its lookup tables.
     */
    KeyBinding(final String name, final int virtualKey, final boolean modifierKey)
    {
        this.name = name;
        this.virtualKey = virtualKey;
        this.modifierKey = modifierKey;
    }

    public String getName()
    {
        return name;
    }

    public int getVirtualKey()
    {
        return virtualKey;
    }

    public boolean isModifierKey()
    {
        return modifierKey;
    }

    @Override
    public String toString()
    {
        // Only the name, so a binding prints as, for example, "Page Up".
        return name;
    }

    private final String name;
    private final int virtualKey;
    private final boolean modifierKey;
}
