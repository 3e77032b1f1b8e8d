package unnamed;

/** Part 153 of the "float_document" class; see {@link SchemaMember}. */
public class ZJV extends SchemaMember {
    public ZJV() {
        // Passes its own class name; the method below only calls init.
        super("ZJV");
    }

    public void Qof() {
        init();
    }
}
