package unnamed;

/** Part 16 of the "float_document" class; see {@link SchemaMember}. */
public class DQL extends SchemaMember {
    public DQL() {
        // Registers under its own class name.
        super("DQL");
    }

    public void tbU() {
        // Only delegates to init().
        init();
    }
}
