package unnamed;

/** A member of panel (PanelDevice) and library (ControllerSetup); see {@link SchemaMember}. */
public class StatusBarSection extends SchemaMember {
    public StatusBarSection() {
        // The member name is the class name.
        super("StatusBarSection");
    }
}
