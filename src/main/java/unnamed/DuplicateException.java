package unnamed;

/**
 * A component member or block is declared twice.
 */
public class DuplicateException extends ResolveException
{
    DuplicateException(Element element)
    {
        // An unnamed element is shown by its class's simple name, without quotes.
        super(element, "duplicate " + (element.getName() != null ? "'" + element.getName() + "'" : element.getClass().getSimpleName()));
    }
}
