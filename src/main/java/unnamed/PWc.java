package unnamed;

/** Part 66 of the "float_document" class; see {@link SchemaMember}. */
public class PWc extends SchemaMember {
    public PWc() {
        // Registers under the literal name "PWc"; renaming the class does not change it.
        super("PWc");
    }

    public void UaI() {
        init();
    }
}
