package unnamed;

/**
 * The kinds of objects the application makes in a model without a source (see ObjectFactory).
 */
public enum ObjectTypes {
    /** An object with nothing in it. */
    EMPTY
}
