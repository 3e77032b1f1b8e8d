package unnamed;

/** Part 128 of the "float_document" class; see {@link SchemaMember}. */
public class mMr extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public mMr() {
        super("mMr");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void Qof() {
        init();
    }
}
