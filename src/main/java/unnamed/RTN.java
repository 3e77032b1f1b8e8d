package unnamed;

/** Part 56 of the "float_document" class; see {@link SchemaMember}. */
public class RTN extends SchemaMember {
    public RTN() {
        // The name passed up is the class's own name.
        super("RTN");
    }

    public void UaI() {
        // Only calls init; nothing else happens here.
        init();
    }
}
