package unnamed;

/** Part 83 of the "float_document" class; see {@link SchemaMember}. */
public class GQi extends SchemaMember {
    /**
     * The name passed up matches the class name, and cu_ only delegates to init.
     */
    public GQi() {
        super("GQi");
    }

    public void cu_() {
        init();
    }
}
