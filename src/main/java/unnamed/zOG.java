package unnamed;

/** Part 45 of the "float_document" class; see {@link SchemaMember}. */
public class zOG extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public zOG() {
        super("zOG");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void tbU() {
        init();
    }
}
