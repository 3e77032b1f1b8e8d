package unnamed;

/** Part 10 of the "float_document" class; see {@link SchemaMember}. */
public class VqM extends SchemaMember {
    public VqM() {
        super("VqM");
    }

    /**
     * Only calls init; any setup it does belongs to SchemaMember.
     */
    public void tbU() {
        init();
    }
}
