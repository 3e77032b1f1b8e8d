package unnamed;

/** Part 131 of the "float_document" class; see {@link SchemaMember}. */
public class TVg extends SchemaMember {
    public TVg() {
        // This passes its own class name to SchemaMember.
        super("TVg");
    }

    public void Qof() {
        // This only calls init and adds nothing of its own.
        init();
    }
}
