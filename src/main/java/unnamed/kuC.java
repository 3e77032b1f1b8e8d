package unnamed;

/** Part 13 of the "float_document" class; see {@link SchemaMember}. */
public class kuC extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public kuC() {
        super("kuC");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void tbU() {
        init();
    }
}
