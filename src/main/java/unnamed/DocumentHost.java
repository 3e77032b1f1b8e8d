package unnamed;

/**
 * Creates and opens documents in a session.
 */
public interface DocumentHost
{
    void newDocument(Session session);

    /**
     * Opens the document documentInfo describes in session.
     */
    void openRemoteDocument( RemoteDocumentInfo documentInfo, Session session);
}
