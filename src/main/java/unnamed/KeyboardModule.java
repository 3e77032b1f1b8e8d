package unnamed;

/** A member of matrix_slot (MatrixSlotDevice); see {@link SchemaMember}. */
public class KeyboardModule extends SchemaMember {
    /**
     * The member's name is its class name, passed on to SchemaMember.
     */
    public KeyboardModule() {
        super("KeyboardModule");
    }
}
