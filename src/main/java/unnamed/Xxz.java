package unnamed;

/** Part 36 of the "float_document" class; see {@link SchemaMember}. */
public class Xxz extends SchemaMember {
    public Xxz() {
        // Passes its own class name; the method below only calls init.
        super("Xxz");
    }

    public void tbU() {
        init();
    }
}
