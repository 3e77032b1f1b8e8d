package unnamed;

/**
 * Class descriptors of the arranger's button rows (StopButtonsWidget), whose setup is named
 * createInstances / createInstancesFor(List) / disposeInstances, and whose instances come from
 * newButtonItem (newControlItem and newComponent make the same kind of row).
 */
public abstract class TrackButtonsElementType extends ElementTypeBase
	implements ElementType, ButtonRowItemType, ButtonItemType, ControlItemType, LayoutItemType, BindableItemType, ComponentType
{
	/**
	 * Elements of this type are always made by newButtonItem.
	 */
	protected TrackButtonsElementType (final String name, final int id)
	{
		super (name, id);
	}

	/**
	 * Final, so subclasses choose the element only through newButtonItem.
	 */
	@Override
	protected final Object newElement ()
	{
		return newButtonItem ();
	}

	protected abstract ButtonItem newButtonItem ();

	protected abstract ControlItem newControlItem ();
}
