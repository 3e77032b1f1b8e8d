package unnamed;

/** Part 9 of the "float_document" class; see {@link SchemaMember}. */
public class Exy extends SchemaMember {
    public Exy() {
        super("Exy");
    }

    /**
     * Does nothing beyond the inherited init(); see SchemaMember.
     */
    public void tbU() {
        init();
    }
}
