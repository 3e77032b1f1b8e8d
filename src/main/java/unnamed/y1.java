package unnamed;

/** Part 94 of the "float_document" class; see {@link SchemaMember}. */
public class y1 extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public y1() {
        super("y1");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void tbU() {
        init();
    }
}
