package unnamed;

/** Part 60 of the "float_document" class; see {@link SchemaMember}. */
public class Hao extends SchemaMember {
    public Hao() {
        super("Hao");
    }

    /**
     * Does nothing but call init.
     */
    public void cq_() {
        init();
    }
}
