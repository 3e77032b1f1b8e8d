package unnamed;

/** Part 132 of the "float_document" class; see {@link SchemaMember}. */
public class tfo extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public tfo() {
        super("tfo");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void Qof() {
        init();
    }
}
