package unnamed;

/** Part 54 of the "float_document" class; see {@link SchemaMember}. */
public class fua extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public fua() {
        super("fua");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void UaI() {
        init();
    }
}
