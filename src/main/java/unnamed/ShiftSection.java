package unnamed;

/** A member of library (ControllerSetup); see {@link SchemaMember}. */
public class ShiftSection extends SchemaMember {
    public ShiftSection() {
        // The member name is the class name, as it is for the other schema members.
        super("ShiftSection");
    }
}
