package unnamed;

/** Part 39 of the "float_document" class; see {@link SchemaMember}. */
public class i1E extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public i1E() {
        super("i1E");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void tbU() {
        init();
    }
}
