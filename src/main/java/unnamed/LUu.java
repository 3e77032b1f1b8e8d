package unnamed;

/** Part 118 of the "float_document" class; see {@link SchemaMember}. */
public class LUu extends SchemaMember {
    /**
     * Passes its own class name to SchemaMember.
     */
    public LUu() {
        super("LUu");
    }

    public void Qof() {
        init();
    }
}
