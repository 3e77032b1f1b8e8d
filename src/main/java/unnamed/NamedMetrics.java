package unnamed;

/**
 * Widget metrics that a theme names, so widgets can ask for them by name.
 */
public class NamedMetrics extends WidgetMetrics
{
    public NamedMetrics(final String name, final WidgetMetrics base)
    {
        // The metrics are taken from base once, here; the name is the only thing added.
        super(base.getSize(), base.getRingWidth(), base.getHandleRadius(), base.getTrackWidth(), base.getSpacing(),
                base.getTopMargin());
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    private final String name;
}
