package unnamed;

/** Part 79 of the "float_document" class; see {@link SchemaMember}. */
public class wdI extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public wdI() {
        super("wdI");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void bV_() {
        init();
    }
}
