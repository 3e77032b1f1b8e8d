package unnamed;

import com.drarovan.ramona.core.Component;
import com.drarovan.ramona.core.Element;

/**
 * The accessors of a stop button row (StopButtonsBase): the row under each of its roles, and the
 * class of each role, the stop buttons widget.
 */
public interface StopButtonsSpec extends ButtonRowItem, ButtonItem, ControlItem, LayoutItem, BindableItem
{
	/**
	 * Each role has a pair of accessors: a get...Type giving the class of that role and an as...
	 * giving this row under that role.
	 */
	TrackButtonsElementType getTrackButtonsElementType ();

	TrackButtonsElement asTrackButtonsElement ();

	ElementType getElementType ();

	Element asElement ();

	ButtonRowItemType getButtonRowItemType ();

	ButtonRowItem asButtonRowItem ();

	ButtonItemType getButtonItemType ();

	ButtonItem asButtonItem ();

	ControlItemType getControlItemType ();

	ControlItem asControlItem ();

	LayoutItemType getLayoutItemType ();

	LayoutItem asLayoutItem ();

	ObjectType getWidgetType ();

	ViewNode asWidget ();

	BindableItemType getBindableItemType ();

	BindableItem asBindableItem ();

	/**
	 * An implementing class must make clone public, because Object's own clone is protected.
	 */
	Object clone ();

	Component asComponent ();

	ComponentType getComponentType ();
}
