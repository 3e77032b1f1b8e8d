package unnamed;

/** Part 91 of the "float_document" class; see {@link SchemaMember}. */
public class Aim extends SchemaMember {
    /**
     * Passes its own class name to SchemaMember.
     */
    public Aim() {
        super("Aim");
    }

    public void tbU() {
        init();
    }
}
