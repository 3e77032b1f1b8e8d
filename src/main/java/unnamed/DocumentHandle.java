package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * An open document as the application holds it: the live project, the file it is saved in (null
 * until it is first saved), and its close state. While a save prompt for it is showing, a close is
 * pending; the callbacks of every close request made meanwhile run once the document is closed.
 */
public class DocumentHandle
{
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

    /** Closes the document: the close is no longer pending, and the close callbacks run in order. */
    public void close()
    {
        closePending = false;
        final List<Runnable> callbacks = new ArrayList<>(closeCallbacks);
        closeCallbacks.clear();
        for (Runnable callback : callbacks)
            callback.run();
    }

    /** Drops the close callbacks not yet run. */
    public void dispose()
    {
        closeCallbacks.clear();
    }

    private final Project document;
    private final File file;
    private boolean closePending;
    private final List<Runnable> closeCallbacks = new ArrayList<>();
}
