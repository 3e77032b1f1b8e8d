package unnamed;

/** Part 46 of the "float_document" class; see {@link SchemaMember}. */
public class bcV extends SchemaMember {
    public bcV() {
        // Passes its own class name; the method below only calls init.
        super("bcV");
    }

    public void cm_() {
        init();
    }
}
