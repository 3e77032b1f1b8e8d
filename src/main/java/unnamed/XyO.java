package unnamed;

/** Part 145 of the "float_document" class; see {@link SchemaMember}. */
public class XyO extends SchemaMember {
    public XyO() {
        // Passes its own class name; the method below only calls init.
        super("XyO");
    }

    public void Qof() {
        init();
    }
}
