package unnamed;

/** Part 81 of the "float_document" class; see {@link SchemaMember}. */
public class Ydz extends SchemaMember {
    public Ydz() {
        // Passes its own class name; the method below only calls init.
        super("Ydz");
    }

    public void UaI() {
        init();
    }
}
