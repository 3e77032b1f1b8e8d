package unnamed;

/** Part 104 of the "float_document" class; see {@link SchemaMember}. */
public class FZG extends SchemaMember {
    public FZG() {
        super("FZG");
    }

    /**
     * Does nothing beyond calling the inherited init().
     */
    public void Qof() {
        init();
    }
}
