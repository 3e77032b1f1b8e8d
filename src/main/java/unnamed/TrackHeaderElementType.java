package unnamed;

import com.drarovan.ramona.core.Component;
import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

/**
 * Class descriptors of the track header elements (PlayerTrackHeaderWidget,
 * MasterTrackHeaderWidget), whose setup is named createInstances / createInstancesFor(List) /
 * disposeInstances, and whose instances come from newPanelItem (newComponent makes the same kind
 * of element).
 */
public abstract class TrackHeaderElementType extends ClassDescriptor
	implements ElementType, TrackRowItemType, ArrangerItemType, HeaderItemType, LaneItemType, PanelItemType,
	LayoutItemType, BindableItemType, ComponentType
{
	protected TrackHeaderElementType (final String name, final int id)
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
		return (CoreBinding) newPanelItem ();
	}

	protected abstract PanelItem newPanelItem ();

	protected abstract Component newComponent ();
}
