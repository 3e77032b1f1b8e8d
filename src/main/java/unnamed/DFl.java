package unnamed;

/** Part 61 of the "float_document" class; see {@link SchemaMember}. */
public class DFl extends SchemaMember {
    public DFl() {
        // Registers under its own class name.
        super("DFl");
    }

    public void cw_() {
        // Only delegates to init().
        init();
    }
}
