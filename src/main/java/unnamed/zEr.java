package unnamed;

/** Part 89 of the "float_document" class; see {@link SchemaMember}. */
public class zEr extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public zEr() {
        super("zEr");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void cg_() {
        init();
    }
}
