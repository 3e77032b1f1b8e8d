package unnamed;

/** Part 112 of the "float_document" class; see {@link SchemaMember}. */
public class yKs extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public yKs() {
        super("yKs");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void Qof() {
        init();
    }
}
