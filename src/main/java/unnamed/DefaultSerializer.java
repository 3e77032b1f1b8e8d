/*
 * Converts values to text and back; deserialize accepts exactly the types canSerialize accepts, so
 * checking canSerialize first avoids its exception.
 */
package unnamed;

/**
 * Writes values as text and reads them back: strings, booleans, numbers and enum constants (by
 * name). Subclasses add more types.
 */
public class DefaultSerializer {

    public boolean canSerialize(Class<?> type) {
        // Compares exact classes, so primitive classes such as int.class return false.
        return type == String.class || type == Boolean.class || type == Integer.class || type == Long.class
                || type == Double.class || type == Float.class || type.isEnum();
    }

    public String serialize(Object value) {
        // Enums go by name so that deserialize can look the constant up again; null becomes
        // "null".
        return value instanceof Enum ? ((Enum<?>) value).name() : String.valueOf(value);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public Object deserialize(Class<?> type, String text) {
        if (type == String.class) {
            return text;
        } else if (type == Boolean.class) {
            // Any text but "true" (case ignored) yields false rather than an error.
            return Boolean.valueOf(text);
        } else if (type == Integer.class) {
            return Integer.valueOf(text);
        } else if (type == Long.class) {
            return Long.valueOf(text);
        } else if (type == Double.class) {
            return Double.valueOf(text);
        } else if (type == Float.class) {
            return Float.valueOf(text);
        } else if (type.isEnum()) {
            // Throws IllegalArgumentException when no constant has exactly that name.
            return Enum.valueOf((Class<Enum>) type, text);
        }
        throw new IllegalArgumentException("Cannot read a " + type.getName());
    }
}
