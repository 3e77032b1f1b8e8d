package unnamed;

/**
 * An element cannot be bound to a context.
 */
public class BindException extends ResolveException
{
    /**
     * Package-private, so only this package raises it.
     */
    BindException(Element element, String message)
    {
        super(element, message);
    }
}
