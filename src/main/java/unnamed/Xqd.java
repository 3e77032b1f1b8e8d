package unnamed;

/** Part 155 of the "float_document" class; see {@link SchemaMember}. */
public class Xqd extends SchemaMember {
    public Xqd() {
        // Passes its own class name; the method below only calls init.
        super("Xqd");
    }

    public void Qof() {
        init();
    }
}
