package unnamed;

/** Part 156 of the "float_document" class; see {@link SchemaMember}. */
public class Zys extends SchemaMember {
    public Zys() {
        // Passes its own class name; the method below only calls init.
        super("Zys");
    }

    public void Qof() {
        init();
    }
}
