package unnamed;

/** Part 82 of the "float_document" class; see {@link SchemaMember}. */
public class Yy extends SchemaMember {
    public Yy() {
        // Passes its own class name; the method below only calls init.
        super("Yy");
    }

    public void cb_() {
        init();
    }
}
