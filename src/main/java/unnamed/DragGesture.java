package unnamed;

/**
 * A gesture that works like a pointer drag: it presses where it starts, hands each move to the
 * drag handler and releases where it ends.
 */
public class DragGesture implements GestureHandler
{
    public DragGesture(final Widget view, final PointerDragHandler handler, final double x, final double y,
            final InputAction action)
    {
        this.view = view;
        this.handler = handler;
        this.action = action;
        this.x = x;
        this.y = y;
        // The press is sent from the constructor, with zero delta.
        handler.dispatch(new PressEvent(x, y, MouseButton.LEFT, action), x, y, 0, 0);
    }

    @Override
    public void update(final double x, final double y)
    {
        // The delta is from the previous position, not the start: moving 10 to 15 to 20 gives 5
        // each time.
        handler.dispatch(null, x, y, x - this.x, y - this.y);
        this.x = x;
        this.y = y;
        view.repaint();
    }

    @Override
    public void end(final double x, final double y)
    {
        // No repaint follows the release.
        handler.dispatch(new ReleaseEvent(x, y, MouseButton.LEFT, action), x, y, x - this.x, y - this.y);
    }

    private final Widget view;
    private final PointerDragHandler handler;
    private final InputAction action;
    private double x;
    private double y;
}
