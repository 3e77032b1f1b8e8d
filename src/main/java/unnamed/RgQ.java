package unnamed;

/** Part 78 of the "float_document" class; see {@link SchemaMember}. */
public class RgQ extends SchemaMember {
    public RgQ() {
        // The name passed up is the class's own simple name.
        super("RgQ");
    }

    public void tbU() {
        init();
    }
}
