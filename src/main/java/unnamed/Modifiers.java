/*
 * Immutable set of held mouse buttons packed into one int, one bit each. Equality and hash go by
 * that int alone, so two sets with the same bits are equal.
 */
package unnamed;

/**
 * The mouse buttons held during an input event, one bit per {@link MouseButton} in its order.
 */
public final class Modifiers
{
    /**
     * Shared empty set; fromBits(0) returns it instead of building a new object.
     */
    public static final Modifiers NONE = new Modifiers(0);

    private Modifiers(final int bits)
    {
        this.bits = bits;
    }

    public static Modifiers fromBits(final int bits)
    {
        return bits == 0 ? NONE : new Modifiers(bits);
    }

    public boolean isButtonDown(final MouseButton button)
    {
        // The mask is 1 shifted by the button's ordinal. MIDDLE has ordinal 1, so its mask is
        // 0b10. With bits 0b110 this gives true for MIDDLE and for RIGHT (mask 0b100), and false
        // for LEFT.
        return (bits & (1 << button.ordinal())) != 0;
    }

    public int getBits()
    {
        return bits;
    }

    @Override
    public boolean equals(final Object other)
    {
        return other instanceof Modifiers && ((Modifiers) other).bits == bits;
    }

    @Override
    public int hashCode()
    {
        return bits;
    }

    @Override
    public String toString()
    {
        return "Modifiers[" + Integer.toBinaryString(bits) + "]";
    }

    private final int bits;
}
