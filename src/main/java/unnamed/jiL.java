package unnamed;

/** Part 120 of the "float_document" class; see {@link SchemaMember}. */
public class jiL extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public jiL() {
        super("jiL");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void Qof() {
        init();
    }
}
