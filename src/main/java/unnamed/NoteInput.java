package unnamed;

/**
 * A note input of a document, bound per user and session to a port of the configured note device.
 * One that is not bound may fall back to the device's default port.
 */
public class NoteInput extends DeviceInput
{
    /**
     * The label, layout and mask go to DeviceInput as given.
     */
    public static NoteInput create(final String label, final ChannelLayout layout, final byte[] channelMask,
        final boolean usesDefaultPort)
    {
        return new NoteInput(label, layout, channelMask, usesDefaultPort);
    }

    /** An input that is labelled and laid out by the port it is bound to (the computer keyboard's). */
    protected NoteInput()
    {
        // An empty label, a stereo layout, the default mask, and no fallback to the default port.
        this("", ChannelLayout.STEREO, DEFAULT_CHANNEL_MASK, false);
    }

    protected NoteInput(final String label, final ChannelLayout layout, final byte[] channelMask,
        final boolean usesDefaultPort)
    {
        super(label, layout, channelMask);
        // Fixed for the life of the input.
        this.usesDefaultPort = usesDefaultPort;
    }

    /** Whether the input takes the device's default port when it is not bound. */
    public boolean usesDefaultPort()
    {
        return usesDefaultPort;
    }

    private final boolean usesDefaultPort;
}
