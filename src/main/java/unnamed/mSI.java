package unnamed;

/** Part 114 of the "float_document" class; see {@link SchemaMember}. */
public class mSI extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public mSI() {
        super("mSI");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void Qof() {
        init();
    }
}
