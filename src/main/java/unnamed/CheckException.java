package unnamed;

/**
 * A semantic error found by resolve or check (unknown names, type errors, misplaced statements).
 */
public class CheckException extends ResolveException
{
    public CheckException(String message)
    {
        super(message);
    }

    /**
     * This constructor is package-private, so only this package ties an error to an element.
     */
    CheckException(Element element, String message)
    {
        super(element, message);
    }
}
