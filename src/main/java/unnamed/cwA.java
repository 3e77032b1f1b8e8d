package unnamed;

/** Part 144 of the "float_document" class; see {@link SchemaMember}. */
public class cwA extends SchemaMember {
    public cwA() {
        // Passes its own class name; the method below only calls init.
        super("cwA");
    }

    public void Qof() {
        init();
    }
}
