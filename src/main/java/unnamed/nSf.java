package unnamed;

/** Part 65 of the "float_document" class; see {@link SchemaMember}. */
public class nSf extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public nSf() {
        super("nSf");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void ca_() {
        init();
    }
}
