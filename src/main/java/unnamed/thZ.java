package unnamed;

/** Part 80 of the "float_document" class; see {@link SchemaMember}. */
public class thZ extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public thZ() {
        super("thZ");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void ce_() {
        init();
    }
}
