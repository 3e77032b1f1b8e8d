package unnamed;

import com.drarovan.flt.app.DocumentSaveListener;
import com.drarovan.flt.packaging.core.TemplateInfo;
import com.drarovan.ramona.core.Binding;
import com.drarovan.ramona.core.ObjectDocument;

/**
 * Opens, creates, saves and exports the application's documents.
 */
public interface DocumentOpener
{
    /** Opens the object document: its settings applied by applier, its title taken from titles. */
    static void open(final ObjectDocument document, final SettingsApplier applier, final LabelProvider<Binding> titles)
    {
        // Only forwards to the document, so callers need no opener instance.
        document.open(applier, titles);
    }

    /** Asks the user (from listener's window) how to make the new document, then makes it in session. */
    void createDocumentAsync(Session session, WindowContext listener);

    void openDocument(String path, int priority);

    void openDocument(String path, int priority, Session session);

    void saveDocument(DocumentHandle document, boolean isNotCancelable, boolean allowSwitchToBackgroundImport, WindowContext port, DocumentSaveListener callback);

    void saveDocumentAs(DocumentHandle document, boolean isNotCancelable, boolean allowSwitchToBackgroundImport, WindowContext port, DocumentSaveListener callback);

    void saveAsTemplate(DocumentHandle document, boolean isNotCancelable, boolean allowSwitchToBackgroundImport, TemplateInfo settings, WindowContext port, Runnable runnable);

    void exportMidi(DocumentHandle document, WindowContext port, Runnable runOnCompletion);

    void openDocument(ObjectDocument document, SettingsApplier applier);

    void openFile(java.io.File file);
}
