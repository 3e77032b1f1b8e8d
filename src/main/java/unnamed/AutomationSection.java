package unnamed;

/** A member of library (ControllerSetup); see {@link SchemaMember}. */
public class AutomationSection extends SchemaMember {
    public AutomationSection() {
        // The name given is the class's own simple name.
        super("AutomationSection");
    }
}
