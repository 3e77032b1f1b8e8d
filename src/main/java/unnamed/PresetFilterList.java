package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * A filter of a preset search: the values one attribute takes among the searched presets, sorted,
 * and the one selected (none: every preset passes). Listeners hear of a new selection or new items.
 */
public abstract class PresetFilterList
{
	/** What getSelected returns while nothing is selected. */
	public static final PresetItem ANY = new PresetItem ("Any");

	protected PresetFilterList (final PresetSearchSession session)
	{
		this.session = session;
	}

	/** The attribute of a preset this list filters on; null when the preset has none. */
	protected abstract String valueOf (PresetResult preset);

	public List<PresetItem> getItems ()
	{
		return new ArrayList<> (items);
	}

	public int size ()
	{
		return items.size ();
	}

	public PresetItem getItem (final int index)
	{
		return items.get (index);
	}

	/** The item at the index; null when there is none. */
	public PresetItem getEntry (final int index)
	{
		// Unlike getItem, an index out of range gives null instead of throwing.
		return index >= 0 && index < items.size () ? items.get (index) : null;
	}

	/** The selected item; ANY while nothing is selected. */
	public PresetItem getSelected ()
	{
		return selected != null ? selected : ANY;
	}

	public void select (final PresetItem item)
	{
		setSelected (item);
	}

	public void deselect ()
	{
		setSelected (null);
	}

	public boolean accepts (final PresetResult preset)
	{
		// A preset whose value is null or absent from the items passes only while nothing is
		// selected.
		return selected == null || selected.getName ().equals (valueOf (preset));
	}

	/** Takes the items from the session's presets again; a selection no longer offered is dropped. */
	public void refresh ()
	{
		// The TreeSet drops duplicate names and sorts them in String order, which is
		// case-sensitive: "B" comes before "a".
		final TreeSet<String> names = new TreeSet<> ();
		for (final PresetResult preset : session.getPresets ())
		{
			final String value = valueOf (preset);
			if (value != null && !value.isEmpty ())
				names.add (value);
		}
		final List<PresetItem> newItems = new ArrayList<> ();
		for (final String name : names)
			newItems.add (new PresetItem (name));
		final List<PresetItem> oldItems = items;
		// Items are replaced before the selection check, so the deselect below and its result
		// update already see the new items.
		items = newItems;
		if (selected != null && !items.contains (selected))
			deselect ();
		// List equality compares items by class and name. Listeners hear of new items only when
		// the names really differ, and they hear of a dropped selection first.
		if (!oldItems.equals (newItems))
			listeners.fireValueChanged (this, newItems, oldItems);
	}

	public void addListener (final ValueListener listener)
	{
		listeners.addListener (listener);
	}

	public void removeListener (final ValueListener listener)
	{
		listeners.removeListener (listener);
	}

	private void setSelected (final PresetItem item)
	{
		// Selecting the current item again runs no search and fires nothing.
		if (item == null ? selected == null : item.equals (selected))
			return;
		final PresetItem old = selected;
		selected = item;
		// Results are recomputed before listeners are told, so listeners already see the results
		// of the new selection.
		session.updateResults ();
		listeners.fireValueChanged (this, item, old);
	}

	private final PresetSearchSession session;
	private final ListenerList listeners = new ListenerList ();
	private List<PresetItem> items = new ArrayList<> ();
	private PresetItem selected;
}
