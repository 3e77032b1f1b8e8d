package unnamed;

/** Takes changed I/O and transport preferences onto the open documents. */
public interface PreferencesObserver
{
    void applyTransportToDocuments();

    void refreshAllAudioInputs();

    void refreshAllNoteInputs();

    void refreshAllParameters();

    void refreshAllControls();
}
