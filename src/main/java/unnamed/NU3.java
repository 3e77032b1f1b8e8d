package unnamed;

/** Part 40 of the "float_document" class; see {@link SchemaMember}. */
public class NU3 extends SchemaMember {
    public NU3() {
        super("NU3");
    }

    /**
     * cj_ does nothing but run the inherited init().
     */
    public void cj_() {
        init();
    }
}
