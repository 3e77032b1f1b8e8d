package unnamed;

/**
 * The type of a list of values of one type, e.g. of a function parameter that takes several
 * objects.
 */
public final class ValueSource2 implements Descriptor
{
	/**
	 * Exactly one of elementType and elementTypeName is set; each constructor leaves the other
	 * null.
	 */
	private final Descriptor elementType;
	private final String elementTypeName;

	public ValueSource2 (final Descriptor elementType)
	{
		this.elementType = elementType;
		this.elementTypeName = null;
	}

	/**
	 * A list of objects of the class with the name (the value of a to-many relationship).
	 */
	public ValueSource2 (final String elementTypeName)
	{
		this.elementType = null;
		this.elementTypeName = elementTypeName;
	}
}
