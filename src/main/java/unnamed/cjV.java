package unnamed;

/** Part 92 of the "float_document" class; see {@link SchemaMember}. */
public class cjV extends SchemaMember {
    public cjV() {
        // Passes its own class name; the method below only calls init.
        super("cjV");
    }

    public void UaI() {
        init();
    }
}
