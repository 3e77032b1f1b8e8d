package unnamed;

/** Part 51 of the "float_document" class; see {@link SchemaMember}. */
public class heA extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public heA() {
        super("heA");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void tbU() {
        init();
    }
}
