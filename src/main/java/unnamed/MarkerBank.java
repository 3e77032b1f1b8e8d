package unnamed;

/** A member of library (ControllerSetup); see {@link SchemaMember}. */
public class MarkerBank extends SchemaMember {
    public MarkerBank() {
        // The member name is this class's own name.
        super("MarkerBank");
    }
}
