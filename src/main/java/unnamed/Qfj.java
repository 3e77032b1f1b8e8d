package unnamed;

/** Part 67 of the "float_document" class; see {@link SchemaMember}. */
public class Qfj extends SchemaMember {
    public Qfj() {
        // The name passed up is the class's own name.
        super("Qfj");
    }

    public void UaI() {
        // Only calls init; nothing else happens here.
        init();
    }
}
