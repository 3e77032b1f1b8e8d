package unnamed;

/** Part 5 of the "float_document" class; see {@link SchemaMember}. */
public class qJQ extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public qJQ() {
        super("qJQ");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void tbU() {
        init();
    }
}
