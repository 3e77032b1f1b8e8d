package unnamed;

/** The solo section of a channel's properties (ChannelProperties). */
public class SoloProperties extends SchemaMember {
    public SoloProperties() {
        // The member name is the class name.
        super("SoloProperties");
    }
}
