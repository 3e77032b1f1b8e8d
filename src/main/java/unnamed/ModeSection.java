package unnamed;

/** A member of library (ControllerSetup); see {@link SchemaMember}. */
public class ModeSection extends SchemaMember {
    public ModeSection() {
        // Passes its own simple class name as this member's name.
        super("ModeSection");
    }
}
