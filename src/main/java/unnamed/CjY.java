package unnamed;

/** Part 102 of the "float_document" class; see {@link SchemaMember}. */
public class CjY extends SchemaMember {
    public CjY() {
        // The member is registered under the class's own name.
        super("CjY");
    }

    public void Qof() {
        init();
    }
}
