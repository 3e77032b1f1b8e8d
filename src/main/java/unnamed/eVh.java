package unnamed;

/** Part 72 of the "float_document" class; see {@link SchemaMember}. */
public class eVh extends SchemaMember {
    public eVh() {
        // Passes its own class name; the method below only calls init.
        super("eVh");
    }

    public void tbU() {
        init();
    }
}
