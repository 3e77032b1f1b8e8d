package unnamed;

/** Part 12 of the "float_document" class; see {@link SchemaMember}. */
public class BbD extends SchemaMember {
    public BbD() {
        super("BbD");
    }

    public void tbU() {
        // tbU only runs the inherited init.
        init();
    }
}
