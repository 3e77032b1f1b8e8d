package unnamed;

/** Part 1 of the "float_document" class; see {@link SchemaMember}. */
public class vZJ extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public vZJ() {
        super("vZJ");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void tbU() {
        init();
    }
}
