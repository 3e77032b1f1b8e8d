package unnamed;

/**
 * Observer of an observable list: told when it is attached and detached, and of inserted, changed
 * and removed ranges; a range is also told item by item.
 */
public abstract class ListObserver
{
	public void addedAsListenerTo (final ObservableList list)
	{
	}

	public void aboutToRemoveAsListenerFrom (final ObservableList list)
	{
	}

	public void insertedItems (final ObservableList list, final int from, final int count)
	{
		// Ascending, so each item is told at its index after the insertion.
		for (int i = from; i < from + count; i++)
			insertedItem (list, list.getItem (i), i);
	}

	public void changedItems (final ObservableList list, final int from, final int count)
	{
	}

	public void aboutToRemoveItems (final ObservableList list, final int from, final int count)
	{
		// Walks from the last item down. From 2 with count 3 it tells 4, 3, 2; count 0 tells
		// nothing.
		for (int i = from + count - 1; i >= from; i--)
			aboutToRemoveItem (list, list.getItem (i), i);
	}

	protected void insertedItem (final ObservableList list, final Object newItem, final int index)
	{
	}

	protected void aboutToRemoveItem (final ObservableList list, final Object oldItem, final int index)
	{
	}
}
