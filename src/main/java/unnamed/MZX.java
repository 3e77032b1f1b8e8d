package unnamed;

/** Part 147 of the "float_document" class; see {@link SchemaMember}. */
public class MZX extends SchemaMember {
    /**
     * Passes its own class name as the member name.
     */
    public MZX() {
        super("MZX");
    }

    public void Qof() {
        init();
    }
}
