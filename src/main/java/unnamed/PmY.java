package unnamed;

/** Part 160 of the "float_document" class; see {@link SchemaMember}. */
public class PmY extends SchemaMember {
    public PmY() {
        super("PmY");
    }

    public void Qof() {
        init();
    }
}
