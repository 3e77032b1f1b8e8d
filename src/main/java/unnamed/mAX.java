package unnamed;

/** Part 4 of the "float_document" class; see {@link SchemaMember}. */
public class mAX extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public mAX() {
        super("mAX");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void tbU() {
        init();
    }
}
