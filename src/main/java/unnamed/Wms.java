package unnamed;

/** Part 34 of the "float_document" class; see {@link SchemaMember}. */
public class Wms extends SchemaMember {
    public Wms() {
        // Passes its own class name; the method below only calls init.
        super("Wms");
    }

    public void tbU() {
        init();
    }
}
