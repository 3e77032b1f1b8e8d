package unnamed;

import com.drarovan.ramona.core.Asserts;

/**
 * A panel of the generated view classes (StandardPanel): set up, its children registered, then
 * completed; it is in a good state from then on until it is disposed.
 */
public abstract class AbstractPanel extends ViewNode
{
	private boolean setUp;
	private boolean completed;

	protected AbstractPanel ()
	{
	}

	protected void setUp ()
	{
		// setUp runs only once. registerChildren and complete need it first, and complete may run
		// only once.
		assert Asserts.check (!setUp);
		setUp = true;
	}

	/** Registers the panel's children; a panel without children of its own has none to add. */
	protected void registerChildren ()
	{
		assert Asserts.check (setUp && !completed);
	}

	protected void complete ()
	{
		assert Asserts.check (setUp && !completed);
		completed = true;
	}

	public boolean getState ()
	{
		// This is true only after complete, and only while the node stays valid.
		return completed && isValid ();
	}
}
