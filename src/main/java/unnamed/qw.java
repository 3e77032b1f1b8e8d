package unnamed;

/** Part 152 of the "float_document" class; see {@link SchemaMember}. */
public class qw extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public qw() {
        super("qw");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void Qof() {
        init();
    }
}
