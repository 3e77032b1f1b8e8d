package unnamed;

/** Part 77 of the "float_document" class; see {@link SchemaMember}. */
public class yFe extends SchemaMember {
    /**
     * Passes its own class name on to the SchemaMember constructor.
     */
    public yFe() {
        super("yFe");
    }

    /**
     * Delegates entirely to the inherited init(); this class adds no state.
     */
    public void ch_() {
        init();
    }
}
