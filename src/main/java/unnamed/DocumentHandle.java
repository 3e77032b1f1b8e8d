package unnamed;

import com.drarovan.flt.document.file.DocumentFile;
import com.drarovan.flt.document_view_settings.DocumentViewSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An open document as the application holds it: the live project, the file it is saved in (null
 * until it is first saved), and its close state. While a save prompt for it is showing, a close is
 * pending; the callbacks of every close request made meanwhile run once the document is closed.
 * It is the document's presenter: it is activated, opened and shown, and knows when the file
 * changed on disk since it was opened.
 */
public class DocumentHandle implements SessionItem, WindowContent
{
    /** The presenter of an attached document, shown with viewSettings; pastePositions are where pasted objects go (read beside the document, or empty). */
    public static DocumentHandle create(final Project document, final List pastePositions, final DocumentViewSettings viewSettings)
    {
        final String path = document.getFilePath();
        // An empty file path means the project was never saved, so the handle starts with no file.
        final DocumentHandle handle = new DocumentHandle(document, path.isEmpty() ? null : new File(path));
        handle.pastePositions = pastePositions;
        handle.viewSettings = viewSettings;
        // The handle becomes the project's presenter only after its fields are set, so the project
        // never sees a half-set handle.
        document.setPresenter(handle);
        return handle;
    }

    public DocumentHandle(final Project document, final File file)
    {
        assert document != null;
        this.document = document;
        this.file = file;
    }

    public Project getDocument()
    {
        return document;
    }

    public File getFile()
    {
        return file;
    }

    public boolean isClosePending()
    {
        return closePending;
    }

    public void setClosePending(final boolean pending)
    {
        closePending = pending;
    }

    /** Runs when the document is closed. */
    public void addCloseCallback(final Runnable callback)
    {
        closeCallbacks.add(callback);
    }

    /** Closes the document: the project is disposed (its undo history ends), the close is no longer pending, and the close callbacks run in order. */
    public void close()
    {
        // The project is disposed before the callbacks run, so a callback finds it closed and the
        // close no longer pending.
        document.dispose();
        closePending = false;
        // Callbacks run from a copy of a list that is cleared first. A callback that adds another
        // neither disturbs the loop nor runs it now; it waits for a later close.
        final List<Runnable> callbacks = new ArrayList<>(closeCallbacks);
        closeCallbacks.clear();
        for (Runnable callback : callbacks)
            callback.run();
    }

    /** Drops the close callbacks not yet run. */
    public void dispose()
    {
        // Callbacks dropped here do not run on a later close.
        closeCallbacks.clear();
        active = false;
        disposed = true;
    }

    public boolean isDisposed()
    {
        return disposed;
    }

    public void activate()
    {
        // A disposed handle must not become active again; this is checked only with assertions on.
        assert !disposed;
        active = true;
    }

    public boolean isActive()
    {
        return active;
    }

    /** Once registered: remembers the state of the file the document was opened from. */
    public void onOpened()
    {
        // This is 0 when the project has no path, and File.lastModified also gives 0 for a missing
        // file.
        openedStamp = currentFile() == null ? 0 : currentFile().lastModified();
    }

    /** The document's file was changed on disk since the document was opened. */
    public boolean needsReload()
    {
        final File current = currentFile();
        // Uses the project's current path, not the file the handle was made with. Any change of
        // the stamp counts, newer or older, but a file deleted since opening does not.
        return current != null && current.isFile() && current.lastModified() != openedStamp;
    }

    public boolean canSave()
    {
        return document.getCapabilities().canSave();
    }

    /** Closing asks to save changes; documents made without a user (headless) do not ask. */
    public boolean needsSavePrompt()
    {
        return !document.isHeadless();
    }

    /** The file of each part of the document (a part's file is null while it was never saved). */
    public Map<DocumentPart, DocumentFile> getPartFiles()
    {
        final Map<DocumentPart, DocumentFile> files = new HashMap<>();
        for (DocumentPart part : document.getPartList().getParts())
            files.put(part, new DocumentFile(currentFile()));
        return files;
    }

    /** Where the document's views and controllers connect. */
    public DocumentEndpoint getEndpoint()
    {
        return document.getEndpoint();
    }

    public void showWindow()
    {
        windowShown = true;
    }

    public boolean isWindowShown()
    {
        return windowShown;
    }

    public List getPastePositions()
    {
        return pastePositions;
    }

    /**
     * The view settings kept beside the project file, read on first use when the handle was made
     * without them.
     */
    public DocumentViewSettings getViewSettings()
    {
        // Read once on first use, then kept for later calls.
        if (viewSettings == null)
            viewSettings = DocumentViewSettings.forProject(document);
        return viewSettings;
    }

    /**
     * Where the document's views keep their settings: its view settings.
     */
    public SettingsStore getSettingsStore()
    {
        return getViewSettings();
    }

    /**
     * The panels open on the document, by handle.
     */
    public PanelRegistry getPanels()
    {
        return panels;
    }

    private File currentFile()
    {
        final String path = document.getFilePath();
        // An empty path means the project has no file yet.
        return path.isEmpty() ? null : new File(path);
    }

    private final Project document;
    /**
     * Fixed at construction; unlike currentFile, it does not follow a later save under a new path.
     */
    private final File file;
    private boolean closePending;
    private final List<Runnable> closeCallbacks = new ArrayList<>();
    private List pastePositions;
    private DocumentViewSettings viewSettings;
    private final PanelRegistry panels = new PanelRegistry();
    private boolean active;
    private boolean disposed;
    private boolean windowShown;
    /**
     * Set by onOpened: the opened file's lastModified, or 0 when there is none.
     */
    private long openedStamp;
}
