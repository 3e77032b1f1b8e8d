package unnamed;

/**
 * A pointer button going up, in the coordinates of the view it was pressed over.
 */
public class ReleaseEvent extends PointerButtonEvent
{
    public ReleaseEvent(final double x, final double y, final MouseButton button, final InputAction modifiers)
    {
        // PointerButtonEvent holds the position, button and modifiers.
        super(x, y, button, modifiers);
    }
}
