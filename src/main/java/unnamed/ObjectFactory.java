package unnamed;

/**
 * Makes an object of a model.
 */
public interface ObjectFactory {
    Object create(Model model);

    /** A new object of the kind, in the model. */
    static Object create(final ObjectTypes type, final Model model) {
        // Only EMPTY is supported; any other kind throws IllegalArgumentException naming it.
        switch (type) {
            case EMPTY:
                return new ModelObject();
            default:
                throw new IllegalArgumentException(String.valueOf(type));
        }
    }
}
