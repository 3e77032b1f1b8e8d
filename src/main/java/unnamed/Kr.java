package unnamed;

/** Part 8 of the "float_document" class; see {@link SchemaMember}. */
public class Kr extends SchemaMember {
    /**
     * Passes its own class name to SchemaMember.
     */
    public Kr() {
        super("Kr");
    }

    /**
     * Does nothing beyond init.
     */
    public void tbU() {
        init();
    }
}
