package unnamed;

/** Part 133 of the "float_document" class; see {@link SchemaMember}. */
public class lCi extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public lCi() {
        super("lCi");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void Qof() {
        init();
    }
}
