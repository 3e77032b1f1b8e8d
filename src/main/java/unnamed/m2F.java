package unnamed;

/** Part 31 of the "float_document" class; see {@link SchemaMember}. */
public class m2F extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public m2F() {
        super("m2F");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void tbU() {
        init();
    }
}
