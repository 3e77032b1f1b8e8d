package unnamed;

/** Part 149 of the "float_document" class; see {@link SchemaMember}. */
public class bUV extends SchemaMember {
    public bUV() {
        // Passes its own class name; the method below only calls init.
        super("bUV");
    }

    public void Qof() {
        init();
    }
}
