package unnamed;

/** Part 41 of the "float_document" class; see {@link SchemaMember}. */
public class Wvz extends SchemaMember {
    public Wvz() {
        // Passes its own class name; the method below only calls init.
        super("Wvz");
    }

    public void cl_() {
        init();
    }
}
