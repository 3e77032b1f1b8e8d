package unnamed;

/** The output section of a channel's properties (ChannelProperties). */
public class OutputProperties extends SchemaMember {
    public OutputProperties() {
        // Registers under the literal name "OutputProperties"; renaming the class does not change
        // it.
        super("OutputProperties");
    }
}
