package unnamed;

/** Part 90 of the "float_document" class; see {@link SchemaMember}. */
public class wsZ extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public wsZ() {
        super("wsZ");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void ci_() {
        init();
    }
}
