package unnamed;

/** Part 138 of the "float_document" class; see {@link SchemaMember}. */
public class XBy extends SchemaMember {
    public XBy() {
        // Passes its own class name; the method below only calls init.
        super("XBy");
    }

    public void Qof() {
        init();
    }
}
