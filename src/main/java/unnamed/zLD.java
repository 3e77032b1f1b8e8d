package unnamed;

/** Part 142 of the "float_document" class; see {@link SchemaMember}. */
public class zLD extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public zLD() {
        super("zLD");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void Qof() {
        init();
    }
}
