package unnamed;

/**
 * A row or column with one widget per item, made by its item factory.
 */
public class ListPanel extends Container
{
	public static ListPanel create ()
	{
		return new ListPanel ();
	}

	protected ListPanel ()
	{
	}

	public void setItemFactory (final WidgetFactory itemFactory)
	{
		this.itemFactory = itemFactory;
	}

	/**
	 * Shows items, an Iterable or an array: the widgets shown before are disposed of.
	 */
	public void setItems (final Object items)
	{
		// Iterates a copy because removeNode changes the node list.
		for (final BindingHost node : new java.util.ArrayList<> (getNodes ()))
		{
			removeNode (node);
			node.dispose ();
		}
		// null or any other type only clears the panel; primitive arrays are not Object[] either.
		if (items instanceof Iterable)
		{
			// The item factory must be set before any item is given.
			for (final Object item : (Iterable<?>) items)
				add (itemFactory.createWidget (item));
		}
		else if (items instanceof Object [])
		{
			for (final Object item : (Object []) items)
				add (itemFactory.createWidget (item));
		}
	}

	private WidgetFactory itemFactory;
}
