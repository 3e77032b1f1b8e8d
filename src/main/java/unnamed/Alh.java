package unnamed;

/** Part 119 of the "float_document" class; see {@link SchemaMember}. */
public class Alh extends SchemaMember {
    /**
     * Passes its own class name to SchemaMember.
     */
    public Alh() {
        super("Alh");
    }

    public void Qof() {
        init();
    }
}
