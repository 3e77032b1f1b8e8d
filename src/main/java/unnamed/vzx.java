package unnamed;

/** Part 69 of the "float_document" class; see {@link SchemaMember}. */
public class vzx extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public vzx() {
        super("vzx");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void tbU() {
        init();
    }
}
