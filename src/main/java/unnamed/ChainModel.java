package unnamed;

import com.drarovan.ramona.core.Asserts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A chain of items in order. It is built in a factory: initBase, then initContents (which takes
 * the items the subclass gives), then finishInit; from then on getRoot says it is in a good state.
 */
public abstract class ChainModel
{
	private List<ChainItem> contents;
	private boolean initialized;

	protected ChainModel ()
	{
	}

	protected void initBase ()
	{
		contents = new ArrayList<> ();
	}

	protected void initContents ()
	{
		// This needs initBase to have run, or contents is null. The items are copied, so later
		// changes to the array do not reach the chain.
		contents.addAll (Arrays.asList (getItems ()));
	}

	protected void finishInit ()
	{
		// A second finishInit fails when assertions are enabled.
		assert Asserts.check (!initialized);
		initialized = true;
	}

	/** Set up and finished. */
	public boolean getRoot ()
	{
		return initialized && contents != null;
	}

	public abstract ChainEntry [] getEntries ();

	public abstract ChainItem [] getItems ();

	/** The items the chain was built with, in order. */
	public List<ChainItem> getContents ()
	{
		// This is a read-only view that follows the list. It fails while contents is still null.
		return Collections.unmodifiableList (contents);
	}
}
