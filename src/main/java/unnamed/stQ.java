package unnamed;

/** Part 71 of the "float_document" class; see {@link SchemaMember}. */
public class stQ extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public stQ() {
        super("stQ");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void tbU() {
        init();
    }
}
