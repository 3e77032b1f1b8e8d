package unnamed;

/** Part 99 of the "float_document" class; see {@link SchemaMember}. */
public class eEk extends SchemaMember {
    public eEk() {
        // Passes its own class name; the method below only calls init.
        super("eEk");
    }

    public void Qof() {
        init();
    }
}
