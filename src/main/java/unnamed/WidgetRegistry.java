package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The widget types of the widget level (the icon number field...), each made once, and the members
 * every widget type starts with.
 */
public final class WidgetRegistry
{
    private WidgetRegistry()
    {
    }

    /**
     * Synchronized so concurrent first calls still make exactly one instance.
     */
    public static synchronized IconNumberFieldWidgetType iconNumberFieldWidgetType()
    {
        if (iconNumberField == null)
            iconNumberField = new IconNumberFieldWidgetType();
        return iconNumberField;
    }

    /** The members a widget type declares before its own: none at this level yet. */
    public static List defaultItems()
    {
        // A new list on each call, so callers may add to it.
        return new ArrayList();
    }

    private static IconNumberFieldWidgetType iconNumberField;
}
