package unnamed;

/** Part 58 of the "float_document" class; see {@link SchemaMember}. */
public class cgk extends SchemaMember {
    public cgk() {
        // Passes its own class name; the method below only calls init.
        super("cgk");
    }

    public void ck_() {
        init();
    }
}
