package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list whose observers are told of every change to it.
 */
public class ObservableList<T>
{
	public int size ()
	{
		return items.size ();
	}

	public T getItem (final int index)
	{
		return items.get (index);
	}

	public List<T> getItems ()
	{
		// A copy, so callers cannot change the items without telling the observers.
		return new ArrayList<> (items);
	}

	/** Replaces all items: observers are told of the removal of the old ones, then of the new ones. */
	public void setItems (final List<? extends T> newItems)
	{
		// An equal list, compared element by element, changes nothing and sends no events.
		if (items.equals (newItems))
			return;
		if (!items.isEmpty ())
		{
			// Observers hear of the removal before the clear, so they can still read the old
			// items.
			for (final ListObserver observer : observers)
				observer.aboutToRemoveItems (this, 0, items.size ());
			items.clear ();
		}
		items.addAll (newItems);
		// An empty new list sends no insertion event.
		if (!items.isEmpty ())
		{
			for (final ListObserver observer : observers)
				observer.insertedItems (this, 0, items.size ());
		}
	}

	public void addListener (final ListObserver observer)
	{
		// Not checked for duplicates: an observer added twice is told twice.
		observers.add (observer);
		observer.addedAsListenerTo (this);
	}

	public void removeListener (final ListObserver observer)
	{
		if (observers.contains (observer))
		{
			// Told before it is removed; an observer that was never added hears nothing.
			observer.aboutToRemoveAsListenerFrom (this);
			observers.remove (observer);
		}
	}

	private final List<T> items = new ArrayList<> ();
	/**
	 * Copy-on-write, so observers may add or remove observers while being notified.
	 */
	private final List<ListObserver> observers = new CopyOnWriteArrayList<> ();
}
