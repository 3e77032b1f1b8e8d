package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Widget styles by name, with one default.
 */
public class StyleSet<S extends WidgetStyle>
{
    public StyleSet(final S defaultStyle)
    {
        this.defaultStyle = defaultStyle;
    }

    public S getDefault()
    {
        return defaultStyle;
    }

    public void add(final String name, final S style)
    {
        // Adding a name again replaces its style but keeps the name's first place in the iteration
        // order.
        styles.put(name, style);
    }

    /**
     * The style of that name, or null.
     */
    public S find(final String name)
    {
        // This does not fall back to the default. StyleSheet.lookup adds that fallback.
        return styles.get(name);
    }

    private final S defaultStyle;
    private final Map<String, S> styles = new LinkedHashMap<>();
}
