package unnamed;

/**
 * Closes a document, asking to save it first.
 */
public interface DocumentCloser
{
    /**
     * Asks to save first, passing parentBinder along.
     */
    void closeDocument(DocumentHandle document, BindingHost parentBinder);
}
