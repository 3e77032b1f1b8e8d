package unnamed;

/** A member of library (ControllerSetup); see {@link SchemaMember}. */
public class TrackBank extends SchemaMember {
    public TrackBank() {
        super("TrackBank");
    }
}
