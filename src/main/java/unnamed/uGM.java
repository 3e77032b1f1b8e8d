package unnamed;

/** Part 121 of the "float_document" class; see {@link SchemaMember}. */
public class uGM extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public uGM() {
        super("uGM");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void Qof() {
        init();
    }
}
