package unnamed;

/**
 * A component carries an attribute it does not know.
 */
public class AttributeException extends ResolveException
{
    AttributeException(Attribute attribute)
    {
        // The message ends with the key as written, so the unknown attribute can be found.
        super(attribute, "unknown attribute " + attribute.getKey());
    }
}
