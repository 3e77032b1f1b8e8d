package unnamed;

/** A member of library (ControllerSetup); see {@link SchemaMember}. */
public class KeyboardSection extends SchemaMember {
    /**
     * The member's name is its class name, passed on to SchemaMember.
     */
    public KeyboardSection() {
        super("KeyboardSection");
    }
}
