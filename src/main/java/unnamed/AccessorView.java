package unnamed;

/**
 * The level of the class descriptors that pairs with BaseElement: the class of an element whose
 * display shows its input from a minimum on.
 */
public abstract class AccessorView extends ObjectType
{
	/**
	 * Only passes the name and id on; this level adds no state.
	 */
	protected AccessorView (final String name, final int id)
	{
		super (name, id);
	}
}
