package unnamed;

/** A member of matrix_slot (MatrixSlotDevice); see {@link SchemaMember}. */
public class PitchBendModule extends SchemaMember {
    public PitchBendModule() {
        super("PitchBendModule");
    }
}
