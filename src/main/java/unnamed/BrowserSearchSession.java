package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A search session of the browser: its filter columns in order. The listeners hear when the
 * columns change. Used on the document thread.
 */
public class BrowserSearchSession
{
	public BrowserSearchSession (final List<BrowserFilterItem> columns)
	{
		setColumns (columns);
	}

	public int getSize ()
	{
		return columns.size ();
	}

	public BrowserFilterItem getItemAt (final int index)
	{
		return columns.get (index);
	}

	/** The column's place in the session; -1 if it is not in it. */
	public int indexOf (final BrowserFilterItem item)
	{
		// BrowserFilterItem does not override equals, so only the same instance is found, not one
		// with an equal name.
		return columns.indexOf (item);
	}

	public void setColumns (final List<BrowserFilterItem> newColumns)
	{
		final List<BrowserFilterItem> oldColumns = columns;
		// Copies the list, so later changes to the caller's list do not reach the session.
		columns = new ArrayList<> (newColumns);
		// Fires on every set, even for equal columns. From the constructor it fires before any
		// listener can be added.
		listeners.fireValueChanged (this, columns, oldColumns);
	}

	public void addListener (final ValueListener listener)
	{
		listeners.addListener (listener);
	}

	public void removeListener (final ValueListener listener)
	{
		listeners.removeListener (listener);
	}

	private List<BrowserFilterItem> columns = new ArrayList<> ();
	private final ListenerList listeners = new ListenerList ();
}
