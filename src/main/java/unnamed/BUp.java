package unnamed;

/** Part 143 of the "float_document" class; see {@link SchemaMember}. */
public class BUp extends SchemaMember {
    public BUp() {
        // The name given is the class's own simple name.
        super("BUp");
    }

    public void Qof() {
        init();
    }
}
