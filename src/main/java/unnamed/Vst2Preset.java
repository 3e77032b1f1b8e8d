package unnamed;

/**
 * What a VST2 preset file (.fxp or .fxb) says about the plug-in it belongs to: the plug-in's id
 * and the sub-id stored beside it, which together make the device id.
 */
public final class Vst2Preset
{
    /**
     * Immutable; both ids are stored exactly as given.
     */
    public Vst2Preset(final int pluginId, final int subId)
    {
        this.pluginId = pluginId;
        this.subId = subId;
    }

    public int getPluginId()
    {
        return pluginId;
    }

    public int getSubId()
    {
        return subId;
    }

    private final int pluginId;
    private final int subId;
}
