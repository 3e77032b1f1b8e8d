package unnamed;

/** Part 109 of the "float_document" class; see {@link SchemaMember}. */
public class UeT extends SchemaMember {
    public UeT() {
        // Passes its own class name as the member name.
        super("UeT");
    }

    public void Qof() {
        init();
    }
}
