package unnamed;

/** A member of library (ControllerSetup); see {@link SchemaMember}. */
public class ClipLauncher extends SchemaMember {
    public ClipLauncher() {
        super("ClipLauncher");
    }
}
