package unnamed;

/** A member of library (ControllerSetup); see {@link SchemaMember}. */
public class SendBank extends SchemaMember {
    public SendBank() {
        // The member name passed up matches the class's simple name.
        super("SendBank");
    }
}
