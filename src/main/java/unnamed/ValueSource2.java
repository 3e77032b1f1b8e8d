package unnamed;

/**
 * The type of a list of values of one type, e.g. of a function parameter that takes several
 * objects.
 */
public final class ValueSource2 implements Descriptor
{
	private final Descriptor elementType;

	public ValueSource2 (final Descriptor elementType)
	{
		this.elementType = elementType;
	}
}
