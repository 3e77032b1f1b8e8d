package unnamed;

/** A member of library (ControllerSetup); see {@link SchemaMember}. */
public class FaderBank extends SchemaMember {
    /**
     * Passes its own class name up as the member name.
     */
    public FaderBank() {
        super("FaderBank");
    }
}
