package unnamed;

/** Work queued for a document while a batch of document changes is open; run when it ends. */
public interface PendingDocumentAction
{
    /**
     * The document whose open batch must end before perform runs.
     */
    com.drarovan.flt.document.core.iface.Document getDocument();

    /** Runs the work, now that the document has a window; types are the application's model types. */
    void perform(ContainerType types);
}
