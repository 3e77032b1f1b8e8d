package unnamed;

import com.drarovan.ramona.core.SubdivisionOptions;

/**
 * An object with a grid subdivision (GridSubdivisionParam keeps the value here): a set tells the
 * listeners the new and the old subdivision. The object is its own subdivision options.
 */
public class SubdivisionBinding extends BindingFactory implements SubdivisionOptions
{
	Subdivision value;
	private final ListenerList listeners = new ListenerList ();

	public Subdivision getValue ()
	{
		return value;
	}

	/** Sets the subdivision, telling the listeners when it changes. */
	public void setValue (final Subdivision subdivision)
	{
		// The old value is kept first so the listeners can be given both values.
		final Subdivision old = value;
		value = subdivision;
		// The values are compared by identity, so setting the same entry again tells no listener.
		// The listeners get the new value first, then the old one.
		if (old != subdivision)
			listeners.fireValueChanged (this, subdivision, old);
	}

	/** Gives the object the subdivision it starts with. */
	public void setDefault (final Subdivision subdivision)
	{
		setValue (subdivision);
	}

	public SubdivisionOptions getOptions ()
	{
		return this;
	}

	public void addListener (final ValueListener listener)
	{
		listeners.addListener (listener);
	}

	public void removeListener (final ValueListener listener)
	{
		listeners.removeListener (listener);
	}
}
