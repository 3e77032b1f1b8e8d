package unnamed;

/** Part 135 of the "float_document" class; see {@link SchemaMember}. */
public class Nb1 extends SchemaMember {
    public Nb1() {
        super("Nb1");
    }

    /**
     * Qof does nothing but run the inherited init().
     */
    public void Qof() {
        init();
    }
}
