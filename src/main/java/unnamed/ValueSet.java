package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values by property name that a drag sets on the items it is over.
 */
public final class ValueSet
{
    public ValueSet(final Map<String, ?> values)
    {
        // Copied into an insertion-ordered map and wrapped read-only, so later changes to the
        // caller's map do not show and getValues cannot be modified.
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public Object get(final String name)
    {
        return values.get(name);
    }

    public Map<String, Object> getValues()
    {
        return values;
    }

    private final Map<String, Object> values;
}
