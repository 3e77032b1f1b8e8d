package unnamed;

/**
 * The sizes of a round control in layout units: the knob area, the radius of its body (ring), the
 * radius and width of the value track, the gap inside the handle and where the label starts.
 */
public class WidgetMetrics
{
    public static WidgetMetrics createDefault()
    {
        // Arguments in constructor order: size 32, ring width 14, handle radius 12, track width 3,
        // spacing 4, top margin 34.
        return new WidgetMetrics(32.0, 14.0, 12.0, 3.0, 4.0, 34.0);
    }

    /**
     * Values are kept as given; nothing checks that they are positive or fit inside size.
     */
    public WidgetMetrics(final double size, final double ringWidth, final double handleRadius,
            final double trackWidth, final double spacing, final double topMargin)
    {
        this.size = size;
        this.ringWidth = ringWidth;
        this.handleRadius = handleRadius;
        this.trackWidth = trackWidth;
        this.spacing = spacing;
        this.topMargin = topMargin;
    }

    public double getSize()
    {
        return size;
    }

    public double getRingWidth()
    {
        return ringWidth;
    }

    public double getHandleRadius()
    {
        return handleRadius;
    }

    public double getTrackWidth()
    {
        return trackWidth;
    }

    public double getSpacing()
    {
        return spacing;
    }

    public double getTopMargin()
    {
        return topMargin;
    }

    private final double size;
    private final double ringWidth;
    private final double handleRadius;
    private final double trackWidth;
    private final double spacing;
    private final double topMargin;
}
