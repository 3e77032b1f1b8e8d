package unnamed;

/**
 * A name is used that no enclosing scope declares.
 */
public class SymbolException extends CheckException
{
    SymbolException(Element element, String name)
    {
        // The name x gives the message: unknown symbol 'x'.
        super(element, "unknown symbol '" + name + "'");
    }
}
