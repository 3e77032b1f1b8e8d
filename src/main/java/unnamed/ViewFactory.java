package unnamed;

import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

/**
 * Class descriptors of the main panels (MainPanelWidget and its panels), whose setup is named
 * define / defineFrom(List) / finishDefinition, and whose instances come from newCoreBinding (the
 * generated classes also hand the same new panel out as newViewNode, newComponentNode and
 * newModelBase).
 */
public abstract class ViewFactory extends ClassDescriptor
{
	protected ViewFactory (final String name, final int id)
	{
		super (name, id);
	}

	/**
	 * Final, so subclasses hook in through define; an override of define that skips super skips
	 * the base start of reading.
	 */
	@Override
	protected final void beginRead ()
	{
		define ();
	}

	public void define ()
	{
		super.beginRead ();
	}

	@Override
	protected final void declareProperties (final List members)
	{
		defineFrom (members);
	}

	/**
	 * Overrides receive the same member list the base declaration would; calling super keeps the
	 * base members declared.
	 */
	protected void defineFrom (final List members)
	{
		super.declareProperties (members);
	}

	@Override
	protected final void endRead ()
	{
		finishDefinition ();
	}

	public void finishDefinition ()
	{
		super.endRead ();
	}

	@Override
	protected final CoreBinding createBinding ()
	{
		return newCoreBinding ();
	}

	protected CoreBinding newCoreBinding ()
	{
		return super.createBinding ();
	}

	/**
	 * The cast throws unless newCoreBinding returns a ViewNode.
	 */
	protected ViewNode newViewNode ()
	{
		return (ViewNode) newCoreBinding ();
	}

	protected ComponentNode newComponentNode ()
	{
		// Both of these only widen the result of newViewNode, so each call makes a new instance.
		return newViewNode ();
	}

	protected ModelBase newModelBase ()
	{
		return newComponentNode ();
	}
}
