package unnamed;

/** Part 57 of the "float_document" class; see {@link SchemaMember}. */
public class DUC extends SchemaMember {
    public DUC() {
        // Registers under its own class name.
        super("DUC");
    }

    public void UaI() {
        // Only delegates to init().
        init();
    }
}
