package unnamed;

/** Part 95 of the "float_document" class; see {@link SchemaMember}. */
public class MrH extends SchemaMember {
    public MrH() {
        super("MrH");
    }

    /**
     * tbU does nothing but run the inherited init().
     */
    public void tbU() {
        init();
    }
}
