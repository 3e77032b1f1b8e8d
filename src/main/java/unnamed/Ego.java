package unnamed;

/** Part 75 of the "float_document" class; see {@link SchemaMember}. */
public class Ego extends SchemaMember {
    public Ego() {
        super("Ego");
    }

    /**
     * tbU does nothing beyond calling init.
     */
    public void tbU() {
        init();
    }
}
