package unnamed;

/** A member of matrix_slot (MatrixSlotDevice); see {@link SchemaMember}. */
public class ModulationModule extends SchemaMember {
    public ModulationModule() {
        // Passes its own simple class name as this member's name.
        super("ModulationModule");
    }
}
