package unnamed;

/** A member of library (ControllerSetup); see {@link SchemaMember}. */
public class SceneBank extends SchemaMember {
    public SceneBank() {
        // Registered by its class name; it holds no value in documents.
        super("SceneBank");
    }
}
