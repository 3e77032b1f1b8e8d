package unnamed;

/** A member of library (ControllerSetup); see {@link SchemaMember}. */
public class DisplaySection extends SchemaMember {
    public DisplaySection() {
        // The member's schema name, the same as the class name.
        super("DisplaySection");
    }
}
