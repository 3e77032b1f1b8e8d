package unnamed;

/** Part 129 of the "float_document" class; see {@link SchemaMember}. */
public class GEG extends SchemaMember {
    public GEG() {
        // The name passed up matches the class name, and Qof only delegates to init.
        super("GEG");
    }

    public void Qof() {
        init();
    }
}
