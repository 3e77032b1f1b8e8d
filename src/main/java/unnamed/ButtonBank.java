package unnamed;

/** A member of library (ControllerSetup); see {@link SchemaMember}. */
public class ButtonBank extends SchemaMember {
    public ButtonBank() {
        // The member name given to SchemaMember is the class name.
        super("ButtonBank");
    }
}
