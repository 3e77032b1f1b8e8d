package unnamed;

/**
 * The size a widget takes in a layout, in layout units: the radius of its round body.
 */
public class LayoutSize
{
    public LayoutSize(final double radius)
    {
        this.radius = radius;
    }

    /** The layout size of the default round control (the default metrics' ring). */
    public static LayoutSize createDefault()
    {
        // Read from the services at each call, so it follows the current default metrics' ring
        // width.
        return new LayoutSize(Services.instance().getProvider().metrics().getDefault().getRingWidth());
    }

    public double getRadius()
    {
        return radius;
    }

    private final double radius;
}
