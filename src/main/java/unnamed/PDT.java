package unnamed;

/** Part 62 of the "float_document" class; see {@link SchemaMember}. */
public class PDT extends SchemaMember {
    public PDT() {
        // Registers under the literal name "PDT"; renaming the class does not change it.
        super("PDT");
    }

    public void UaI() {
        init();
    }
}
