package unnamed;

/** Part 64 of the "float_document" class; see {@link SchemaMember}. */
public class lyt extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public lyt() {
        super("lyt");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void UaI() {
        init();
    }
}
