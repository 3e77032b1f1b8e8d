package unnamed;

/**
 * Class descriptors of the track header elements (PlayerTrackHeaderWidget,
 * MasterTrackHeaderWidget), whose setup is named createInstances / createInstancesFor(List) /
 * disposeInstances, and whose instances come from newPanelItem (newComponent makes the same kind
 * of element).
 */
public abstract class TrackHeaderElementType extends ElementTypeBase
	implements ElementType, TrackRowItemType, ArrangerItemType, HeaderItemType, LaneItemType, PanelItemType,
	LayoutItemType, BindableItemType, ComponentType
{
	/**
	 * Protected, so only subclasses create it; name and id go to ElementTypeBase unchanged.
	 */
	protected TrackHeaderElementType (final String name, final int id)
	{
		super (name, id);
	}

	/**
	 * Final, so every element of this type is a panel item; subclasses supply newPanelItem instead
	 * of overriding this.
	 */
	@Override
	protected final Object newElement ()
	{
		return newPanelItem ();
	}

	protected abstract PanelItem newPanelItem ();
}
