package unnamed;

/**
 * A lane that is a part of a split lane view: its bounds in the view and the lane it splits (null
 * for the whole view).
 */
public class SplitLane
{
    /**
     * parent is null for the lane that covers the whole view.
     */
    public SplitLane(final SplitLane parent, final ViewBounds bounds)
    {
        this.parent = parent;
        this.bounds = bounds;
    }

    public SplitLane getParent()
    {
        return parent;
    }

    public ViewBounds getBounds()
    {
        return bounds;
    }

    private final SplitLane parent;
    private final ViewBounds bounds;
}
