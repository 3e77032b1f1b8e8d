package unnamed;

/** A member of matrix_slot (MatrixSlotDevice); see {@link SchemaMember}. */
public class MacroBankModule extends SchemaMember {
    public MacroBankModule() {
        // Registers under its own class name.
        super("MacroBankModule");
    }
}
