package unnamed;

/** A member of matrix_slot (MatrixSlotDevice); see {@link SchemaMember}. */
public class SequencerModule extends SchemaMember {
    public SequencerModule() {
        // The member name passed up matches the class's simple name.
        super("SequencerModule");
    }
}
