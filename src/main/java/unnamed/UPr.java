package unnamed;

/** Part 140 of the "float_document" class; see {@link SchemaMember}. */
public class UPr extends SchemaMember {
    public UPr() {
        // Passes its own class name as the member name.
        super("UPr");
    }

    public void Qof() {
        init();
    }
}
