package unnamed;

/** Part 6 of the "float_document" class; see {@link SchemaMember}. */
public class rLW extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public rLW() {
        super("rLW");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void tbU() {
        init();
    }
}
