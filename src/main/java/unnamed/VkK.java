package unnamed;

/** Part 130 of the "float_document" class; see {@link SchemaMember}. */
public class VkK extends SchemaMember {
    public VkK() {
        super("VkK");
    }

    /**
     * Only calls init; any setup it does belongs to SchemaMember.
     */
    public void Qof() {
        init();
    }
}
