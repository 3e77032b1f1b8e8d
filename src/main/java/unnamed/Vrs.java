package unnamed;

/** Part 111 of the "float_document" class; see {@link SchemaMember}. */
public class Vrs extends SchemaMember {
    public Vrs() {
        super("Vrs");
    }

    /**
     * Only calls init; any setup it does belongs to SchemaMember.
     */
    public void Qof() {
        init();
    }
}
