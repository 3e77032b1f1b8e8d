package unnamed;

/** A member of matrix_slot (MatrixSlotDevice); see {@link SchemaMember}. */
public class VelocityLaneModule extends SchemaMember {
    public VelocityLaneModule() {
        // Passes its own class name to SchemaMember.
        super("VelocityLaneModule");
    }
}
