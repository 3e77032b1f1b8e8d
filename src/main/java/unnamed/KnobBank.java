package unnamed;

/** A member of library (ControllerSetup); see {@link SchemaMember}. */
public class KnobBank extends SchemaMember {
    /**
     * The member's name is its class name, passed on to SchemaMember.
     */
    public KnobBank() {
        super("KnobBank");
    }
}
