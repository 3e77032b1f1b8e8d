package unnamed;

/** Part 3 of the "float_document" class; see {@link SchemaMember}. */
public class Pn extends SchemaMember {
    public Pn() {
        super("Pn");
    }

    public void tbU() {
        init();
    }
}
