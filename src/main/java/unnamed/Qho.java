package unnamed;

/** Part 22 of the "float_document" class; see {@link SchemaMember}. */
public class Qho extends SchemaMember {
    public Qho() {
        // The name passed up is the class's own name.
        super("Qho");
    }

    public void tbU() {
        // Only calls init; nothing else happens here.
        init();
    }
}
