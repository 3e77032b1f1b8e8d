package unnamed;

/** Part 100 of the "float_document" class; see {@link SchemaMember}. */
public class uXA extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public uXA() {
        super("uXA");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void Qof() {
        init();
    }
}
