package unnamed;

/** Part 103 of the "float_document" class; see {@link SchemaMember}. */
public class Bzs extends SchemaMember {
    public Bzs() {
        super("Bzs");
    }

    /**
     * Qof only runs the inherited init.
     */
    public void Qof() {
        init();
    }
}
