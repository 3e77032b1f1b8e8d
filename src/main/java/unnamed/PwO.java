package unnamed;

/** Part 20 of the "float_document" class; see {@link SchemaMember}. */
public class PwO extends SchemaMember {
    public PwO() {
        // The name passed up is the class's own name.
        super("PwO");
    }

    public void tbU() {
        // Only calls init; nothing else happens here.
        init();
    }
}
