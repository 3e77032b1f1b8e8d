package unnamed;

/** Part 55 of the "float_document" class; see {@link SchemaMember}. */
public class aBh extends SchemaMember {
    public aBh() {
        // Passes its own class name; the method below only calls init.
        super("aBh");
    }

    public void UaI() {
        init();
    }
}
