package unnamed;

/** Part 59 of the "float_document" class; see {@link SchemaMember}. */
public class SFU extends SchemaMember {
    public SFU() {
        super("SFU");
    }

    /**
     * bW_ only runs init(); the class calls it after adding the member.
     */
    public void bW_() {
        init();
    }
}
