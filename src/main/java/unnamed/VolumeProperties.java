package unnamed;

/** The volume section of a channel's properties (ChannelProperties). */
public class VolumeProperties extends SchemaMember {
    public VolumeProperties() {
        // Registers under its own class name, like the other schema members.
        super("VolumeProperties");
    }
}
