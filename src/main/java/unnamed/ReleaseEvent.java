package unnamed;

/**
 * A pointer button going up, in the coordinates of the view it was pressed over.
 */
public class ReleaseEvent
{
    public ReleaseEvent(final double x, final double y, final MouseButton button, final InputAction modifiers)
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
