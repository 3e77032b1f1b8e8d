package unnamed;

/**
 * The notes a vertical note view shows: the note at its bottom edge and the height of one note
 * row in pixels. Listeners hear of each change.
 */
public class NoteRange
{
    public NoteRange(final double lowNote, final double rowHeight)
    {
        this.lowNote = lowNote;
        this.rowHeight = rowHeight;
    }

    public double getLowNote()
    {
        return lowNote;
    }

    public double getRowHeight()
    {
        return rowHeight;
    }

    /**
     * Both values change together, so a listener never sees half an update.
     */
    public void set(final double lowNote, final double rowHeight)
    {
        // Exact comparison; an unchanged pair fires nothing.
        if (lowNote != this.lowNote || rowHeight != this.rowHeight)
        {
            this.lowNote = lowNote;
            this.rowHeight = rowHeight;
            // The range itself goes as the new value; no old state is kept, so the old value is
            // null.
            listeners.fireValueChanged(this, this, null);
        }
    }

    public void addListener(final ValueListener listener)
    {
        listeners.addListener(listener);
    }

    public void removeListener(final ValueListener listener)
    {
        listeners.removeListener(listener);
    }

    private final ListenerList listeners = new ListenerList();
    private double lowNote;
    private double rowHeight;
}
