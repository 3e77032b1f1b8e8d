package unnamed;

/** Part 29 of the "float_document" class; see {@link SchemaMember}. */
public class tNs extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public tNs() {
        super("tNs");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void co_() {
        init();
    }
}
