package unnamed;

/** Part 108 of the "float_document" class; see {@link SchemaMember}. */
public class HmN extends SchemaMember {
    public HmN() {
        super("HmN");
    }

    public void Qof() {
        init();
    }
}
