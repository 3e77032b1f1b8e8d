package unnamed;

/** A member of library (ControllerSetup); see {@link SchemaMember}. */
public class MasterTrackSection extends SchemaMember {
    public MasterTrackSection() {
        // Registers under its own class name.
        super("MasterTrackSection");
    }
}
