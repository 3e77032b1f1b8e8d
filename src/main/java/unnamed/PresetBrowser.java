package unnamed;

/** A member of library (ControllerSetup); see {@link SchemaMember}. */
public class PresetBrowser extends SchemaMember {
    public PresetBrowser() {
        // Passes the member's name, "PresetBrowser", to the schema member.
        super("PresetBrowser");
    }
}
