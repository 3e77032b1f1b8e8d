package unnamed;

/** Part 116 of the "float_document" class; see {@link SchemaMember}. */
public class yYJ extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public yYJ() {
        super("yYJ");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void Qof() {
        init();
    }
}
