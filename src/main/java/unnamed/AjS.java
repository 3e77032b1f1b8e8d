package unnamed;

/** Part 115 of the "float_document" class; see {@link SchemaMember}. */
public class AjS extends SchemaMember {
    /**
     * Passes its own class name to SchemaMember.
     */
    public AjS() {
        super("AjS");
    }

    public void Qof() {
        init();
    }
}
