package unnamed;

/** Part 159 of the "float_document" class; see {@link SchemaMember}. */
public class CIf extends SchemaMember {
    public CIf() {
        super("CIf");
    }

    /**
     * Qof only runs the inherited init.
     */
    public void Qof() {
        init();
    }
}
