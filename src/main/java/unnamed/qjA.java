package unnamed;

/** Part 86 of the "float_document" class; see {@link SchemaMember}. */
public class qjA extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public qjA() {
        super("qjA");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void bX_() {
        init();
    }
}
