package unnamed;

/** Part 88 of the "float_document" class; see {@link SchemaMember}. */
public class JU1 extends SchemaMember {
    public JU1() {
        super("JU1");
    }

    /**
     * Only calls the inherited init.
     */
    public void tbU() {
        init();
    }
}
