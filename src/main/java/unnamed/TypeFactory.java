package unnamed;

/** The descriptor of a number result or parameter (a beat time, a time in seconds). */
public final class TypeFactory {
    private TypeFactory() {
    }

    public static Descriptor create() {
        // Every call returns the same DOUBLE descriptor.
        return PrimitiveType.DOUBLE;
    }
}
