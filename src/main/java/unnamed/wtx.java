package unnamed;

/** Part 25 of the "float_document" class; see {@link SchemaMember}. */
public class wtx extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public wtx() {
        super("wtx");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void tbU() {
        init();
    }
}
