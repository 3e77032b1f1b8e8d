package unnamed;

/** Part 37 of the "float_document" class; see {@link SchemaMember}. */
public class c2a extends SchemaMember {
    public c2a() {
        // Passes its own class name; the method below only calls init.
        super("c2a");
    }

    public void tbU() {
        init();
    }
}
