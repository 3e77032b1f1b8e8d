package unnamed;

/** Part 30 of the "float_document" class; see {@link SchemaMember}. */
public class Jfs extends SchemaMember {
    public Jfs() {
        super("Jfs");
    }

    /**
     * Only calls the inherited init.
     */
    public void tbU() {
        init();
    }
}
