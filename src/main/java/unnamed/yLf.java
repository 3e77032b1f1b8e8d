package unnamed;

/** Part 117 of the "float_document" class; see {@link SchemaMember}. */
public class yLf extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public yLf() {
        super("yLf");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void Qof() {
        init();
    }
}
