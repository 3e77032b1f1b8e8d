package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Offers the documents a crash left behind for recovery. Its two buttons hand the choice to the
 * application's recovery (ApplicationServices.startDocumentRecovery): recover() restores every
 * document, discard() deletes their recovery folders. The window layer has no screen, so show()
 * lists the documents on standard error and the dialog waits for one of its buttons.
 */
public class RecoveryDialog
{
    public static RecoveryDialog create(final List documents)
    {
        // Copied, so later changes to the caller's list do not reach the dialog. The elements must
        // be RecoverableDocument.
        return new RecoveryDialog(new ArrayList<RecoverableDocument>(documents));
    }

    private RecoveryDialog(final List<RecoverableDocument> documents)
    {
        this.documents = documents;
    }

    public void show(final Object parent)
    {
        // Prints a count line, then one indented line per history folder.
        System.err.println(documents.size() + " document(s) can be recovered:");
        for (RecoverableDocument document : documents)
            System.err.println("  " + document.getHistoryDir());
    }

    public void recover()
    {
        // All folders go into one list and the other stays empty: everything is recovered or
        // everything discarded, never a mix.
        services().startDocumentRecovery(historyDirs(), Collections.emptyList());
    }

    public void discard()
    {
        services().startDocumentRecovery(Collections.emptyList(), historyDirs());
    }

    private List historyDirs()
    {
        final List dirs = new ArrayList();
        for (RecoverableDocument document : documents)
            dirs.add(document.getHistoryDir());
        return dirs;
    }

    private static ApplicationServices services()
    {
        // The running Application must be an ApplicationServices, or the cast throws
        // ClassCastException.
        return (ApplicationServices) com.drarovan.flt.app.Application.getInstance();
    }

    private final List<RecoverableDocument> documents;
}
