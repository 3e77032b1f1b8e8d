package unnamed;

/** Part 42 of the "float_document" class; see {@link SchemaMember}. */
public class vnQ extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public vnQ() {
        super("vnQ");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void tbU() {
        init();
    }
}
