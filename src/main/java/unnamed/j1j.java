package unnamed;

/** Part 165 of the "float_document" class; see {@link SchemaMember}. */
public class j1j extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public j1j() {
        super("j1j");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void Qof() {
        init();
    }
}
