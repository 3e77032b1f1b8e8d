package unnamed;

/** Part 74 of the "float_document" class; see {@link SchemaMember}. */
public class DrR extends SchemaMember {
    public DrR() {
        super("DrR");
    }

    /**
     * tbU does nothing beyond calling init.
     */
    public void tbU() {
        init();
    }
}
