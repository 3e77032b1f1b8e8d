package unnamed;

/** Part 28 of the "float_document" class; see {@link SchemaMember}. */
public class sAk extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public sAk() {
        super("sAk");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void UaI() {
        init();
    }
}
