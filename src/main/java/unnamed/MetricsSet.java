package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Widget metrics by name, with one default.
 */
public class MetricsSet<M extends WidgetMetrics>
{
    public MetricsSet(final M defaultMetrics)
    {
        this.defaultMetrics = defaultMetrics;
    }

    public M getDefault()
    {
        return defaultMetrics;
    }

    public void add(final String name, final M metrics)
    {
        // Adding a name again replaces its metrics but keeps the name's first place in order.
        this.metrics.put(name, metrics);
    }

    /**
     * The metrics of that name, or null.
     */
    public M find(final String name)
    {
        // Never falls back to the default; callers use getDefault themselves.
        return metrics.get(name);
    }

    private final M defaultMetrics;
    private final Map<String, M> metrics = new LinkedHashMap<>();
}
