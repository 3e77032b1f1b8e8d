package unnamed;

/** A member of library (ControllerSetup); see {@link SchemaMember}. */
public class ControlSection extends SchemaMember {
    public ControlSection() {
        // The member name passed up is the class's own simple name.
        super("ControlSection");
    }
}
