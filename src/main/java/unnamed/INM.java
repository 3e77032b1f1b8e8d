package unnamed;

/** Part 70 of the "float_document" class; see {@link SchemaMember}. */
public class INM extends SchemaMember {
    public INM() {
        super("INM");
    }

    /**
     * Does nothing but call init.
     */
    public void tbU() {
        init();
    }
}
