package unnamed;

/**
 * A name is declared twice in one scope.
 */
public class ScopeException extends CheckException
{
    ScopeException(Element element, String name)
    {
        // The message quotes the name: 'x' is already declared in this scope.
        super(element, "'" + name + "' is already declared in this scope");
    }
}
