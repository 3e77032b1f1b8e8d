package unnamed;

/** Part 33 of the "float_document" class; see {@link SchemaMember}. */
public class uF extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public uF() {
        super("uF");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void tbU() {
        init();
    }
}
