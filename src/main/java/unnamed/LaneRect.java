package unnamed;

/**
 * A rectangle drawn in a part of a split lane: its bounds are its own coordinates.
 */
public class LaneRect
{
    /**
     * Values are stored as given; nothing checks for a negative width or height.
     */
    public LaneRect(final SplitLane owner, final double x, final double y, final double width, final double height)
    {
        this.owner = owner;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public SplitLane getOwner()
    {
        return owner;
    }

    public ViewBounds getBounds()
    {
        // Each call makes new bounds, but the fields are final, so they are always the same.
        return new ViewBounds(x, y, width, height);
    }

    private final SplitLane owner;
    private final double x, y, width, height;
}
