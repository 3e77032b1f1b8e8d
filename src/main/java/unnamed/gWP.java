package unnamed;

/** Part 87 of the "float_document" class; see {@link SchemaMember}. */
public class gWP extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public gWP() {
        super("gWP");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void tbU() {
        init();
    }
}
