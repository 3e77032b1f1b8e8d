package unnamed;

/** Part 14 of the "float_document" class; see {@link SchemaMember}. */
public class Tbe extends SchemaMember {
    public Tbe() {
        // This passes its own class name to SchemaMember.
        super("Tbe");
    }

    public void tbU() {
        // This only calls init and adds nothing of its own.
        init();
    }
}
