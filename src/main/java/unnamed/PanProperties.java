package unnamed;

/** The pan section of a channel's properties (ChannelProperties). */
public class PanProperties extends SchemaMember {
    public PanProperties() {
        // Registers under the literal name "PanProperties"; renaming the class does not change it.
        super("PanProperties");
    }
}
