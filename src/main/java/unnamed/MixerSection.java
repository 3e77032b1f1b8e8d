package unnamed;

/** A member of panel (PanelDevice) and library (ControllerSetup); see {@link SchemaMember}. */
public class MixerSection extends SchemaMember {
    public MixerSection() {
        // The name passed up is this class's own simple name.
        super("MixerSection");
    }
}
