package unnamed;

/** Part 63 of the "float_document" class; see {@link SchemaMember}. */
public class U1c extends SchemaMember {
    public U1c() {
        // Passes its own class name as the member name.
        super("U1c");
    }

    public void UaI() {
        init();
    }
}
