package unnamed;

/** Part 106 of the "float_document" class; see {@link SchemaMember}. */
public class GEZ extends SchemaMember {
    /**
     * The name passed up matches the class name, and Qof only delegates to init.
     */
    public GEZ() {
        super("GEZ");
    }

    public void Qof() {
        init();
    }
}
