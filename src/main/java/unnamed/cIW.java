package unnamed;

/** Part 125 of the "float_document" class; see {@link SchemaMember}. */
public class cIW extends SchemaMember {
    public cIW() {
        // Passes its own class name; the method below only calls init.
        super("cIW");
    }

    public void Qof() {
        init();
    }
}
