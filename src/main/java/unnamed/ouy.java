package unnamed;

/** Part 53 of the "float_document" class; see {@link SchemaMember}. */
public class ouy extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public ouy() {
        super("ouy");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void cp_() {
        init();
    }
}
