package unnamed;

/** The sends section of a channel's properties (ChannelProperties). */
public class SendsProperties extends SchemaMember {
    public SendsProperties() {
        // The member name passed up matches the class's simple name.
        super("SendsProperties");
    }
}
