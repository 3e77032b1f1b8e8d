package unnamed;

/**
 * An audio input of a document's track, bound per user and session to an input port of the
 * configured audio device.
 */
public class AudioPort extends DeviceInput
{
    public AudioPort(final String label)
    {
        // Every port is stereo with the default channel mask; only the label differs.
        super(label, ChannelLayout.STEREO, DEFAULT_CHANNEL_MASK);
    }
}
