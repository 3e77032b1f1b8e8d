package unnamed;

import com.drarovan.ramona.undo.CouldNotRecoverDocumentException;
import com.drarovan.ramona.undo.UndoManager;

import java.io.File;

/**
 * The undo-history directory of a document that was not closed cleanly. restore() rebuilds the
 * document as it was: its initial state with the recorded changes replayed (UndoManager's
 * recovery). The directory must have been written by this build (the revision below).
 */
public class RecoveredDocumentFile
{
    public RecoveredDocumentFile(final File historyDir)
    {
        this.historyDir = historyDir;
    }

    public Project restore() throws CouldNotRecoverDocumentException
    {
        // Any CouldNotRecoverDocumentException from the manager passes on to the caller. The
        // history must carry this REVISION.
        final UndoManager manager = new UndoManager(ServiceRegistry.getFloatDocument(), historyDir, REVISION, ERRORS)
        {
        };
        // The recovered document must be a Project, or the cast throws ClassCastException.
        return (Project) manager.getDocument();
    }

    /** The build revision the application writes into each history directory. */
    static final String REVISION = "6dddf7911f5894c1f6d8e4c68281e60f638f9799";

    /**
     * One handler is shared by every restore.
     */
    private static final ErrorHandler ERRORS = new ErrorHandler()
    {
    };

    private final File historyDir;
}
