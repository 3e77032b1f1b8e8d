package unnamed;

/** The routing section of a channel's properties (ChannelProperties). */
public class RoutingProperties extends SchemaMember {
    /**
     * Like every SchemaMember, it holds no document value; its hooks only run init().
     */
    public RoutingProperties() {
        super("RoutingProperties");
    }
}
