package unnamed;

/** Part 11 of the "float_document" class; see {@link SchemaMember}. */
public class GKM extends SchemaMember {
    /**
     * The name passed up matches the class name, and tbU only delegates to init.
     */
    public GKM() {
        super("GKM");
    }

    public void tbU() {
        init();
    }
}
