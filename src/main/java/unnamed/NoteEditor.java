package unnamed;

/**
 * A note editor as its side views see it: the note range it shows and the device chosen in it.
 */
public interface NoteEditor
{
    /**
     * The range the editor shows; its low note and row height place the rows.
     */
    NoteRange getVerticalRange();

    /**
     * The chosen device's entry, null when none is chosen.
     */
    ObservableSlot<DeviceEntry> getSelectedDevice();
}
