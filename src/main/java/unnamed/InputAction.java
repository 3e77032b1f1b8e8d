package unnamed;

/**
 * The keyboard modifiers held during an input event, from the low bits of the native flags.
 */
public final class InputAction
{
    public static final int SHIFT = 1;
    public static final int CONTROL = 2;
    public static final int ALT = 4;
    public static final int META = 8;

    /**
     * The shared value for no modifiers; fromBits returns it for 0, so other sets must be compared
     * with equals, not ==.
     */
    public static final InputAction NONE = new InputAction(0);

    private InputAction(final int bits)
    {
        this.bits = bits;
    }

    public static InputAction fromBits(final int bits)
    {
        return bits == 0 ? NONE : new InputAction(bits);
    }

    public InputAction with(final InputAction other)
    {
        return fromBits(bits | other.bits);
    }

    public int getBits()
    {
        return bits;
    }

    public boolean isDown(final int modifier)
    {
        // True only if every bit of modifier is set: isDown(SHIFT | ALT) needs both held.
        return (bits & modifier) == modifier;
    }

    /** Whether the fine-adjust modifier (shift) is held: drags then move in smaller steps. */
    public boolean isFineAdjust()
    {
        return isDown(SHIFT);
    }

    @Override
    public boolean equals(final Object other)
    {
        return other instanceof InputAction && ((InputAction) other).bits == bits;
    }

    @Override
    public int hashCode()
    {
        return bits;
    }

    @Override
    public String toString()
    {
        // Bits in binary: shift and alt print as InputAction[101].
        return "InputAction[" + Integer.toBinaryString(bits) + "]";
    }

    private final int bits;
}
