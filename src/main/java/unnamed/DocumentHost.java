package unnamed;

/**
 * Creates and opens documents in a session.
 */
public interface DocumentHost
{
    void newDocument(Session session);
}
