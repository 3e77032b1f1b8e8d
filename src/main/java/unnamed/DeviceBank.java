package unnamed;

/** A member of library (ControllerSetup); see {@link SchemaMember}. */
public class DeviceBank extends SchemaMember {
    public DeviceBank() {
        // Registers under its own class name.
        super("DeviceBank");
    }
}
