package unnamed;

/** A member of library (ControllerSetup); see {@link SchemaMember}. */
public class GroupBank extends SchemaMember {
    public GroupBank() {
        // The name passed up is the member's own class name.
        super("GroupBank");
    }
}
