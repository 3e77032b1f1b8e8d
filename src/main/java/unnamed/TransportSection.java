package unnamed;

/** A member of panel (PanelDevice) and library (ControllerSetup); see {@link SchemaMember}. */
public class TransportSection extends SchemaMember {
    public TransportSection() {
        // Passes its own class name as the member name.
        super("TransportSection");
    }
}
