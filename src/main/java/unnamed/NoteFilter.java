package unnamed;

/**
 * A note filter of a document: the note channels it lets through (one byte per channel, nonzero =
 * passes). It is selected while the primary port of the note device takes exactly those channels.
 */
public class NoteFilter
{
    public NoteFilter(final byte[] channelMask)
    {
        // Cloned on the way in and on the way out, so no caller can change the mask the filter
        // holds.
        this.channelMask = channelMask.clone();
    }

    public byte[] getChannelMask()
    {
        return channelMask.clone();
    }

    public void setSelected(final boolean selected)
    {
        this.selected = selected;
    }

    private final byte[] channelMask;
    private boolean selected;
}
