package unnamed;

/** Part 101 of the "float_document" class; see {@link SchemaMember}. */
public class ONN extends SchemaMember {
    public ONN() {
        super("ONN");
    }

    public void Qof() {
        init();
    }
}
