/*
 * Holds a display theme, a style set and a metrics set, all fixed at construction and returned
 * unchanged by their getters. The no-argument constructor fills them from defaults.
 */
package unnamed;

/**
 * The styles, metrics and theme widgets are drawn with.
 */
public class ProviderBase
{
    public ProviderBase()
    {
        // Each call builds a new theme and new sets, so two default providers share none of them.
        this(new DisplayTheme(), new StyleSet<>(WidgetStyle.createDefault()), new MetricsSet<>(WidgetMetrics.createDefault()));
    }

    public ProviderBase(final DisplayTheme displayTheme, final StyleSet<WidgetStyle> styles,
            final MetricsSet<WidgetMetrics> metrics)
    {
        this.displayTheme = displayTheme;
        this.styles = styles;
        this.metrics = metrics;
    }

    public StyleSet<WidgetStyle> styles()
    {
        return styles;
    }

    public MetricsSet<WidgetMetrics> metrics()
    {
        return metrics;
    }

    public DisplayTheme getDisplayTheme()
    {
        return displayTheme;
    }

    private final DisplayTheme displayTheme;
    private final StyleSet<WidgetStyle> styles;
    private final MetricsSet<WidgetMetrics> metrics;
}
