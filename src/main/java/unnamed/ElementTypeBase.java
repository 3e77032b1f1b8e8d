package unnamed;

import com.drarovan.ramona.core.Component;
import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

/**
 * Class descriptors of elements (track headers, button rows) whose setup is named
 * createInstances / createInstancesFor(List) / disposeInstances, and whose instances come from
 * newElement (newComponent makes the same kind of element).
 */
public abstract class ElementTypeBase extends ClassDescriptor
{
	protected ElementTypeBase (final String name, final int id)
	{
		super (name, id);
	}

	/**
	 * The read steps are final and only forward to the named hooks. A subclass overrides
	 * createInstances, createInstancesFor or disposeInstances instead, and must call super to keep
	 * the base step.
	 */
	@Override
	protected final void beginRead ()
	{
		createInstances ();
	}

	public void createInstances ()
	{
		super.beginRead ();
	}

	@Override
	protected final void declareProperties (final List members)
	{
		createInstancesFor (members);
	}

	protected void createInstancesFor (final List members)
	{
		super.declareProperties (members);
	}

	@Override
	protected final void endRead ()
	{
		disposeInstances ();
	}

	public void disposeInstances ()
	{
		super.endRead ();
	}

	@Override
	public final boolean isAbstract ()
	{
		return isAbstractType ();
	}

	/**
	 * Abstract unless a subclass overrides this.
	 */
	public boolean isAbstractType ()
	{
		return true;
	}

	@Override
	protected final CoreBinding createBinding ()
	{
		// newElement must return a CoreBinding, or this cast throws.
		return (CoreBinding) newElement ();
	}

	protected abstract Object newElement ();

	protected abstract Component newComponent ();
}
