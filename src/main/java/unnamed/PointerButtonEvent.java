/*
 * An immutable record of where a pointer button changed state, which button it was and which
 * modifiers were active. The getters only read the final fields that the protected constructor
 * sets.
 */
package unnamed;

/**
 * A pointer button changing state, in view coordinates: what PressEvent and ReleaseEvent share.
 */
public abstract class PointerButtonEvent
{
    /**
     * Only subclasses construct it, and no argument is checked.
     */
    protected PointerButtonEvent(final double x, final double y, final MouseButton button, final InputAction modifiers)
    {
        this.x = x;
        this.y = y;
        this.button = button;
        this.modifiers = modifiers;
    }

    public double getX()
    {
        return x;
    }

    public double getY()
    {
        return y;
    }

    public MouseButton getButton()
    {
        return button;
    }

    public InputAction getModifiers()
    {
        return modifiers;
    }

    private final double x;
    private final double y;
    private final MouseButton button;
    private final InputAction modifiers;
}
