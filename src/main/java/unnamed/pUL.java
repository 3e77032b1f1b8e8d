package unnamed;

/** Part 43 of the "float_document" class; see {@link SchemaMember}. */
public class pUL extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public pUL() {
        super("pUL");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void tbU() {
        init();
    }
}
