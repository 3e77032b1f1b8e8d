package unnamed;

/** Part 151 of the "float_document" class; see {@link SchemaMember}. */
public class Puy extends SchemaMember {
    public Puy() {
        // The name passed up is the class's own name.
        super("Puy");
    }

    public void Qof() {
        // Only calls init; nothing else happens here.
        init();
    }
}
