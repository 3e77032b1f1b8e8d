package unnamed;

/** Part 146 of the "float_document" class; see {@link SchemaMember}. */
public class vnH extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public vnH() {
        super("vnH");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void Qof() {
        init();
    }
}
