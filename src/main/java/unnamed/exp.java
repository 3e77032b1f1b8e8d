package unnamed;

/** Part 113 of the "float_document" class; see {@link SchemaMember}. */
public class exp extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public exp() {
        super("exp");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void Qof() {
        init();
    }
}
