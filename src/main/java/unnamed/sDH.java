package unnamed;

/** Part 107 of the "float_document" class; see {@link SchemaMember}. */
public class sDH extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public sDH() {
        super("sDH");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void Qof() {
        init();
    }
}
