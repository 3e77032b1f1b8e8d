package unnamed;

/** Part 49 of the "float_document" class; see {@link SchemaMember}. */
public class cUN extends SchemaMember {
    public cUN() {
        // Passes its own class name; the method below only calls init.
        super("cUN");
    }

    public void cs_() {
        init();
    }
}
