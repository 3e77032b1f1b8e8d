package unnamed;

/**
 * A channel's properties object, the instance of channel_properties (ChannelProperties).
 */
public class SpecsProperties extends ModelBase {
    @Override
    public ModelClass getModelClass() {
        // Every instance reports the same model class.
        return ServiceRegistry.getChannelProperties();
    }
}
