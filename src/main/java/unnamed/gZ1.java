package unnamed;

/** Part 126 of the "float_document" class; see {@link SchemaMember}. */
public class gZ1 extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public gZ1() {
        super("gZ1");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void Qof() {
        init();
    }
}
