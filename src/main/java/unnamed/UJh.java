package unnamed;

/** Part 52 of the "float_document" class; see {@link SchemaMember}. */
public class UJh extends SchemaMember {
    public UJh() {
        // Passes its own class name as the member name.
        super("UJh");
    }

    public void ct_() {
        init();
    }
}
