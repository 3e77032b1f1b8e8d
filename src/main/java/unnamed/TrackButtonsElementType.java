package unnamed;

import com.drarovan.ramona.core.Component;
import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

/**
 * Class descriptors of the arranger's button rows (StopButtonsWidget), whose setup is named
 * createInstances / createInstancesFor(List) / disposeInstances, and whose instances come from
 * newButtonItem (newControlItem and newComponent make the same kind of row).
 */
public abstract class TrackButtonsElementType extends ClassDescriptor
	implements ElementType, ButtonRowItemType, ButtonItemType, ControlItemType, LayoutItemType, BindableItemType, ComponentType
{
	protected TrackButtonsElementType (final String name, final int id)
	{
		super (name, id);
	}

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

	public boolean isAbstractType ()
	{
		return true;
	}

	@Override
	protected final CoreBinding createBinding ()
	{
		return (CoreBinding) newButtonItem ();
	}

	protected abstract ButtonItem newButtonItem ();

	protected abstract ControlItem newControlItem ();

	protected abstract Component newComponent ();
}
