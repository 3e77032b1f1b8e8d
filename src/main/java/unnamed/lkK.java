package unnamed;

/** Part 105 of the "float_document" class; see {@link SchemaMember}. */
public class lkK extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public lkK() {
        super("lkK");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void Qof() {
        init();
    }
}
