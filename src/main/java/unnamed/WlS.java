package unnamed;

/** Part 163 of the "float_document" class; see {@link SchemaMember}. */
public class WlS extends SchemaMember {
    public WlS() {
        // Passes its own class name; the method below only calls init.
        super("WlS");
    }

    public void Qof() {
        init();
    }
}
