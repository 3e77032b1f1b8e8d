package unnamed;

/** Part 32 of the "float_document" class; see {@link SchemaMember}. */
public class zOq extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public zOq() {
        super("zOq");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void tbU() {
        init();
    }
}
