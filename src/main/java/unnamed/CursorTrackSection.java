package unnamed;

/** A member of library (ControllerSetup); see {@link SchemaMember}. */
public class CursorTrackSection extends SchemaMember {
    public CursorTrackSection() {
        // Registers under its own class name.
        super("CursorTrackSection");
    }
}
