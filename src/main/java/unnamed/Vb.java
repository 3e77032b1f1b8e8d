package unnamed;

/** Part 2 of the "float_document" class; see {@link SchemaMember}. */
public class Vb extends SchemaMember {
    public Vb() {
        super("Vb");
    }

    /**
     * Only runs the inherited init and does nothing else.
     */
    public void tbU() {
        init();
    }
}
