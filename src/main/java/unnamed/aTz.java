package unnamed;

/** Part 96 of the "float_document" class; see {@link SchemaMember}. */
public class aTz extends SchemaMember {
    public aTz() {
        // Passes its own class name; the method below only calls init.
        super("aTz");
    }

    public void tbU() {
        init();
    }
}
