package unnamed;

/** Part 47 of the "float_document" class; see {@link SchemaMember}. */
public class ExA extends SchemaMember {
    public ExA() {
        super("ExA");
    }

    /**
     * Calls init from the base class and nothing else.
     */
    public void cv_() {
        init();
    }
}
