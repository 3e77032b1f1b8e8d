package unnamed;

/** Part 23 of the "float_document" class; see {@link SchemaMember}. */
public class xr2 extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public xr2() {
        super("xr2");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void tbU() {
        init();
    }
}
