package unnamed;

/** Part 157 of the "float_document" class; see {@link SchemaMember}. */
public class xZo extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public xZo() {
        super("xZo");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void Qof() {
        init();
    }
}
