package unnamed;

/** Part 136 of the "float_document" class; see {@link SchemaMember}. */
public class ngU extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public ngU() {
        super("ngU");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void Qof() {
        init();
    }
}
