package unnamed;

/** Part 122 of the "float_document" class; see {@link SchemaMember}. */
public class xLP extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public xLP() {
        super("xLP");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void Qof() {
        init();
    }
}
