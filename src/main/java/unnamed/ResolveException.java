package unnamed;

/**
 * An error found while compiling a DSP component, reported with the source position of the element.
 */
public class ResolveException extends Exception
{
    public ResolveException(String message)
    {
        super(message);
    }

    /**
     * The message is prefixed with the element's source position when it has one.
     */
    ResolveException(Element element, String message)
    {
        // A null element or one without info leaves the message bare; otherwise it reads "info:
        // message".
        super(element != null && element.getInfo() != null ? element.getInfo() + ": " + message : message);
    }
}
