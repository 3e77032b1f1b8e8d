package unnamed;

/** Part 166 of the "float_document" class; see {@link SchemaMember}. */
public class BGg extends SchemaMember {
    public BGg() {
        // The name given is the class's own simple name.
        super("BGg");
    }

    /**
     * Does nothing beyond init().
     */
    public void eFa() {
        init();
    }
}
