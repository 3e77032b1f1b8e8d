package unnamed;

/** Part 134 of the "float_document" class; see {@link SchemaMember}. */
public class KuW extends SchemaMember {
    /**
     * Passes its own class name to SchemaMember.
     */
    public KuW() {
        super("KuW");
    }

    public void Qof() {
        init();
    }
}
