package unnamed;

/**
 * A widget style that a theme names, so widgets can ask for it by name.
 */
public class NamedStyle extends WidgetStyle implements StyleSource
{
    public NamedStyle(final String name, final WidgetStyle base)
    {
        // The swatches, paint and stroke width are taken from base once, here; only the name is
        // added.
        super(base.getTrackSwatch(), base.getActiveSwatch(), base.getHandleSwatch(), base.getMarkerSwatch(),
                base.getTextSwatch(), base.getFillSwatch(), base.getDefaultTrackPaint(), base.getStrokeWidth());
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    private final String name;
}
