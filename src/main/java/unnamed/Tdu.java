package unnamed;

/** Part 44 of the "float_document" class; see {@link SchemaMember}. */
public class Tdu extends SchemaMember {
    public Tdu() {
        // This passes its own class name to SchemaMember.
        super("Tdu");
    }

    public void tbU() {
        // This only calls init and adds nothing of its own.
        init();
    }
}
