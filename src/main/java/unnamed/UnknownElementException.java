package unnamed;

/**
 * An element that may not appear at component level.
 */
public class UnknownElementException extends ResolveException
{
    UnknownElementException(Element element)
    {
        // The message names the element's simple class name: "unexpected <ClassName> in
        // component".
        super(element, "unexpected " + element.getClass().getSimpleName() + " in component");
    }
}
