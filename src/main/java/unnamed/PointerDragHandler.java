package unnamed;

/**
 * A drag handler of a view: the window hands it the press, the moves and the release of one
 * pointer drag through dispatch, and it follows the pointer's position.
 */
public abstract class PointerDragHandler implements DragHandler, ButtonState, PointerPosition, DragResponse
{
    protected PointerDragHandler()
    {
    }

    /**
     * A subclass that overrides this must call super, or isPressed() stays false.
     */
    public void onPress(final PressEvent event)
    {
        pressed = true;
    }

    public void onDrag(final DragEvent event)
    {
    }

    /**
     * A subclass that overrides this must call super, or isPressed() stays true after the release.
     */
    public void onRelease(final ReleaseEvent event)
    {
        pressed = false;
    }

    /**
     * An exclusive handler keeps the pointer to itself until the release.
     */
    public boolean isExclusive()
    {
        return false;
    }

    public boolean isPressed()
    {
        return pressed;
    }

    /**
     * One step of the drag: the pointer is at (x, y), moved by (deltaX, deltaY); kind is the press,
     * drag or release event it came with, or null for a plain move.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void dispatch(final Object kind, final double x, final double y, final double deltaX, final double deltaY)
    {
        // The position is stored before any listener or hook runs, so all of them read the new x
        // and y.
        this.x = x;
        this.y = y;
        // Listeners run before onPress and onRelease, so while they run, isPressed() still shows
        // the old state.
        if (positionListener != null)
            positionListener.eventOccurred(new Event(this, this));
        // A zero move sends no delta event. The event's value is {deltaX, deltaY}, e.g. {3.0,
        // -1.5}.
        if (deltaListener != null && (deltaX != 0 || deltaY != 0))
            deltaListener.eventOccurred(new Event(this, new double[] {deltaX, deltaY}));
        // A null or other kind calls no hook, so only the listeners hear a plain move.
        if (kind instanceof PressEvent)
            onPress((PressEvent)kind);
        else if (kind instanceof ReleaseEvent)
            onRelease((ReleaseEvent)kind);
        else if (kind instanceof DragEvent)
            onDrag((DragEvent)kind);
    }

    @Override
    public ButtonState getButtons()
    {
        return this;
    }

    @Override
    public double getX()
    {
        return x;
    }

    @Override
    public double getY()
    {
        return y;
    }

    @Override
    public PointerPosition getPosition()
    {
        return this;
    }

    @Override
    public void setPositionListener(final ValueListener listener)
    {
        positionListener = listener;
    }

    @Override
    public void setDeltaListener(final ValueListener listener)
    {
        deltaListener = listener;
    }

    @Override
    public DragResponse setAccepted(final boolean accepted)
    {
        this.accepted = accepted;
        return this;
    }

    @Override
    public DragResponse setDropAllowed(final boolean allowed)
    {
        this.dropAllowed = allowed;
        return this;
    }

    public boolean isAccepted()
    {
        return accepted;
    }

    public boolean isDropAllowed()
    {
        return dropAllowed;
    }

    private double x;
    private double y;
    private boolean pressed;
    /**
     * Accepted unless a subclass says otherwise; drops are refused until they are allowed.
     */
    private boolean accepted = true;
    private boolean dropAllowed;
    /**
     * One listener of each kind. Setting another replaces it, and null turns it off.
     */
    private ValueListener positionListener;
    private ValueListener deltaListener;
}
