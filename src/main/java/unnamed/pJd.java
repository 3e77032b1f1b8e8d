package unnamed;

/** Part 21 of the "float_document" class; see {@link SchemaMember}. */
public class pJd extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public pJd() {
        super("pJd");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void tbU() {
        init();
    }
}
