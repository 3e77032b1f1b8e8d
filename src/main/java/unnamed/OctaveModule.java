package unnamed;

/** A member of matrix_slot (MatrixSlotDevice); see {@link SchemaMember}. */
public class OctaveModule extends SchemaMember {
    public OctaveModule() {
        // Registers under the literal name "OctaveModule"; renaming the class does not change it.
        super("OctaveModule");
    }
}
