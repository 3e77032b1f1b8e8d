package unnamed;

/** Part 161 of the "float_document" class; see {@link SchemaMember}. */
public class Mb extends SchemaMember {
    public Mb() {
        // The name passed up is this class's own simple name.
        super("Mb");
    }

    /**
     * Qof does only what init does; it adds nothing of its own.
     */
    public void Qof() {
        init();
    }
}
