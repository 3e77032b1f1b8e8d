package unnamed;

/** The meter section of a channel's properties (ChannelProperties). */
public class MeterProperties extends SchemaMember {
    public MeterProperties() {
        // The name passed up is this class's own simple name.
        super("MeterProperties");
    }
}
