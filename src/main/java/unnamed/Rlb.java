package unnamed;

/** Part 164 of the "float_document" class; see {@link SchemaMember}. */
public class Rlb extends SchemaMember {
    public Rlb() {
        // The name passed up is the class's own simple name.
        super("Rlb");
    }

    public void Qof() {
        init();
    }
}
