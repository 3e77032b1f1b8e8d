package unnamed;

/** Part 68 of the "float_document" class; see {@link SchemaMember}. */
public class hNO extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public hNO() {
        super("hNO");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void bZ_() {
        init();
    }
}
