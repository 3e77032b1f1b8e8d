package unnamed;

/** Part 150 of the "float_document" class; see {@link SchemaMember}. */
public class RDN extends SchemaMember {
    public RDN() {
        // The name passed up is the class's own name.
        super("RDN");
    }

    public void Qof() {
        // Only calls init; nothing else happens here.
        init();
    }
}
