package unnamed;

/** Part 139 of the "float_document" class; see {@link SchemaMember}. */
public class SNV extends SchemaMember {
    public SNV() {
        super("SNV");
    }

    /**
     * Qof only runs init(); the class calls it after adding the member.
     */
    public void Qof() {
        init();
    }
}
