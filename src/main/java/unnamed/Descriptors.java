package unnamed;

/** The result descriptors of the generated functions and actions that return nothing. */
public final class Descriptors {
    private Descriptors() {
    }

    /**
     * Every method in this class returns PrimitiveType.VOID.
     */
    public static Descriptor none() {
        return PrimitiveType.VOID;
    }

    public static Descriptor create() {
        return none();
    }

    public static Descriptor defaultDescriptor() {
        return none();
    }

    public static Descriptor actionDescriptor() {
        return none();
    }

    public static Descriptor voidType() {
        return none();
    }
}
