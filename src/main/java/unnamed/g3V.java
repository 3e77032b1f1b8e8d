package unnamed;

/** Part 18 of the "float_document" class; see {@link SchemaMember}. */
public class g3V extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public g3V() {
        super("g3V");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void tbU() {
        init();
    }
}
