package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The serializers of values to text, registered at start; the one registered last that takes a
 * type writes and reads its values.
 */
public final class SerializerRegistry {

    /**
     * The list is read and written only under the class lock held by register and find.
     */
    private static final List<DefaultSerializer> serializers = new ArrayList<>();

    public static synchronized void register(DefaultSerializer serializer) {
        serializers.add(serializer);
    }

    /** The serializer of the type's values, or null. */
    public static synchronized DefaultSerializer find(Class<?> type) {
        // The search runs from the end, so a later registration overrides an earlier one for the
        // same type.
        for (int i = serializers.size() - 1; i >= 0; i--) {
            if (serializers.get(i).canSerialize(type)) {
                return serializers.get(i);
            }
        }
        return null;
    }

    public static String serialize(Object value) {
        // A null value fails here with a NullPointerException, before any lookup.
        DefaultSerializer serializer = find(value.getClass());
        if (serializer == null) {
            throw new IllegalArgumentException("No serializer for " + value.getClass().getName());
        }
        // The serializer itself runs outside the lock.
        return serializer.serialize(value);
    }

    public static Object deserialize(Class<?> type, String text) {
        DefaultSerializer serializer = find(type);
        if (serializer == null) {
            throw new IllegalArgumentException("No serializer for " + type.getName());
        }
        return serializer.deserialize(type, text);
    }

    private SerializerRegistry() {
    }
}
