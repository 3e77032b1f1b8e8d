package unnamed;

/** The mute section of a channel's properties (ChannelProperties). */
public class MuteProperties extends SchemaMember {
    /**
     * Passes its own class name to SchemaMember as the member name.
     */
    public MuteProperties() {
        super("MuteProperties");
    }
}
