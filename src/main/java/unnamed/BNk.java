package unnamed;

/** Part 127 of the "float_document" class; see {@link SchemaMember}. */
public class BNk extends SchemaMember {
    public BNk() {
        // The name given is the class's own simple name.
        super("BNk");
    }

    public void Qof() {
        init();
    }
}
