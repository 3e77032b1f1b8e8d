package unnamed;

/** Part 148 of the "float_document" class; see {@link SchemaMember}. */
public class jce extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public jce() {
        super("jce");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void Qof() {
        init();
    }
}
