package unnamed;

/** Part 15 of the "float_document" class; see {@link SchemaMember}. */
public class uZt extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public uZt() {
        super("uZt");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void tbU() {
        init();
    }
}
