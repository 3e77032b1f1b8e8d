package unnamed;

/** Part 38 of the "float_document" class; see {@link SchemaMember}. */
public class WGs extends SchemaMember {
    public WGs() {
        super("WGs");
    }

    /**
     * Only calls init; any setup it does belongs to SchemaMember.
     */
    public void cf_() {
        init();
    }
}
