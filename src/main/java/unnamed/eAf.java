package unnamed;

/** Part 73 of the "float_document" class; see {@link SchemaMember}. */
public class eAf extends SchemaMember {
    public eAf() {
        // Passes its own class name; the method below only calls init.
        super("eAf");
    }

    public void tbU() {
        init();
    }
}
