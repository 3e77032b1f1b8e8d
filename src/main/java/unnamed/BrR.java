package unnamed;

/** Part 123 of the "float_document" class; see {@link SchemaMember}. */
public class BrR extends SchemaMember {
    public BrR() {
        super("BrR");
    }

    /**
     * Qof only runs the inherited init.
     */
    public void Qof() {
        init();
    }
}
