package unnamed;

/** Part 154 of the "float_document" class; see {@link SchemaMember}. */
public class BNH extends SchemaMember {
    public BNH() {
        // The name given is the class's own simple name.
        super("BNH");
    }

    public void Qof() {
        init();
    }
}
