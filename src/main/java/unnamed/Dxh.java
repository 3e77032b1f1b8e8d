package unnamed;

/** Part 26 of the "float_document" class; see {@link SchemaMember}. */
public class Dxh extends SchemaMember {
    public Dxh() {
        super("Dxh");
    }

    /**
     * cx_ does nothing beyond calling init.
     */
    public void cx_() {
        init();
    }
}
