package unnamed;

/** A member of library (ControllerSetup); see {@link SchemaMember}. */
public class ClipGrid extends SchemaMember {
    public ClipGrid() {
        // The schema name is the class name, given as a string.
        super("ClipGrid");
    }
}
