package unnamed;

/**
 * Lays a box's nodes out in a column.
 */
public final class VerticalLayout
{
	public static VerticalLayout create ()
	{
		return new VerticalLayout ();
	}

	/**
	 * Private, so instances come only from create, which makes a new one on each call.
	 */
	private VerticalLayout ()
	{
	}

	public int getOrientation ()
	{
		// Always VERTICAL for this layout.
		return Container.VERTICAL;
	}
}
