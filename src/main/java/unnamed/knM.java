package unnamed;

/** Part 110 of the "float_document" class; see {@link SchemaMember}. */
public class knM extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public knM() {
        super("knM");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void Qof() {
        init();
    }
}
