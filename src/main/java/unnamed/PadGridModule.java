package unnamed;

/** A member of matrix_slot (MatrixSlotDevice); see {@link SchemaMember}. */
public class PadGridModule extends SchemaMember {
    public PadGridModule() {
        // Registers under the literal name "PadGridModule"; renaming the class does not change it.
        super("PadGridModule");
    }
}
