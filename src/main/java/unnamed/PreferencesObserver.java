package unnamed;

/** Takes changed I/O and transport preferences onto the open documents. */
public interface PreferencesObserver
{
    /**
     * Pushes the transport preferences into each open document.
     */
    void applyTransportToDocuments();

    void refreshAllAudioInputs();

    void refreshAllNoteInputs();

    /** Sends a note filter's event to the first output of the configured audio device. */
    void forwardFilterEvent(NoteMessage message);

    void refreshAllParameters();

    void refreshAllControls();

    SettingsModel getPreferenceModel(DisplayContext context);
}
