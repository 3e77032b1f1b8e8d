package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The label providers of value types (the enums shown in choosers): one provider per type; a
 * later registration for a type replaces the earlier one.
 */
public class LabelRegistry
{
    public synchronized <T> void register(final Class<T> type, final LabelProvider<? super T> provider)
    {
        providers.put(type, provider);
    }

    /** The label of a value by the provider of its type; null when no provider is registered. */
    @SuppressWarnings("unchecked")
    public synchronized TextValue labelFor(final Object value)
    {
        // A null value throws NullPointerException here.
        Class<?> type = value.getClass();
        // Enum constants with bodies are anonymous subclasses; mapping them to their enum lets one
        // registration cover all constants.
        if (type.isAnonymousClass() && type.getSuperclass().isEnum())
            type = type.getSuperclass();
        // Lookup is by exact class; a subclass of a registered type finds nothing.
        final LabelProvider<Object> provider = (LabelProvider<Object>) providers.get(type);
        return provider != null ? provider.labelFor(value) : null;
    }

    private final Map<Class<?>, LabelProvider<?>> providers = new HashMap<>();
}
