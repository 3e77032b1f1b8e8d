package unnamed;

/** Part 137 of the "float_document" class; see {@link SchemaMember}. */
public class VWs extends SchemaMember {
    public VWs() {
        super("VWs");
    }

    /**
     * Only runs the inherited init and does nothing else.
     */
    public void Qof() {
        init();
    }
}
