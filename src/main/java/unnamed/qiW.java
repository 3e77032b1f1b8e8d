package unnamed;

/** Part 162 of the "float_document" class; see {@link SchemaMember}. */
public class qiW extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public qiW() {
        super("qiW");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void Qof() {
        init();
    }
}
