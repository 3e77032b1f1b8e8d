package unnamed;

/** Part 141 of the "float_document" class; see {@link SchemaMember}. */
public class oYC extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public oYC() {
        super("oYC");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void Qof() {
        init();
    }
}
