package unnamed;

import java.util.UUID;

/** Also writes the ids extensions are known by (UUIDs). */
public class ExtensionSerializer extends DefaultSerializer {

    @Override
    public boolean canSerialize(Class<?> type) {
        return type == UUID.class;
    }

    @Override
    public Object deserialize(Class<?> type, String text) {
        if (type == UUID.class) {
            // Text that is not a UUID makes UUID.fromString throw IllegalArgumentException.
            return UUID.fromString(text);
        }
        return super.deserialize(type, text);
    }
}
