package unnamed;

/** Part 24 of the "float_document" class; see {@link SchemaMember}. */
public class Rjz extends SchemaMember {
    public Rjz() {
        // The name passed up is the class's own simple name.
        super("Rjz");
    }

    public void tbU() {
        init();
    }
}
