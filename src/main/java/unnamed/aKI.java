package unnamed;

/** Part 35 of the "float_document" class; see {@link SchemaMember}. */
public class aKI extends SchemaMember {
    public aKI() {
        // Passes its own class name; the method below only calls init.
        super("aKI");
    }

    public void tbU() {
        init();
    }
}
