package unnamed;

/**
 * A pointer button going down over a view, in the view's coordinates.
 */
public class PressEvent extends PointerButtonEvent
{
    public PressEvent(final double x, final double y, final MouseButton button, final InputAction modifiers)
    {
        // Everything is passed up; a press adds no state of its own.
        super(x, y, button, modifiers);
    }
}
