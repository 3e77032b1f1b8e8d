package unnamed;

/** Part 97 of the "float_document" class; see {@link SchemaMember}. */
public class dO extends SchemaMember {
    public dO() {
        // Passes its own class name; the method below only calls init.
        super("dO");
    }

    public void Qof() {
        init();
    }
}
