package unnamed;

/** Part 158 of the "float_document" class; see {@link SchemaMember}. */
public class JvI extends SchemaMember {
    public JvI() {
        super("JvI");
    }

    /**
     * Only calls the inherited init.
     */
    public void Qof() {
        init();
    }
}
