package unnamed;

/**
 * A pointer button going down over a view, in the view's coordinates.
 */
public class PressEvent
{
    public PressEvent(final double x, final double y, final MouseButton button, final InputAction modifiers)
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
