package unnamed;

import com.drarovan.ramona.core.Component;
import com.drarovan.ramona.core.Element;

/**
 * The accessors of a player track header (TrackHeaderBase): the header under each of its roles,
 * and the class of each role, the player track header widget.
 */
public interface TrackHeaderSpec extends TrackRowItem, ArrangerItem, HeaderItem, LaneItem, PanelItem, LayoutItem, BindableItem
{
	/**
	 * Each role comes in a pair: getXType gives the class under that role, asX gives this header
	 * seen in that role.
	 */
	TrackHeaderElementType getTrackHeaderElementType ();

	TrackHeaderElement asTrackHeaderElement ();

	ElementType getElementType ();

	Element asElement ();

	TrackRowItemType getTrackRowItemType ();

	TrackRowItem asTrackRowItem ();

	ArrangerItemType getArrangerItemType ();

	ArrangerItem asArrangerItem ();

	HeaderItemType getHeaderItemType ();

	HeaderItem asHeaderItem ();

	LaneItemType getLaneItemType ();

	LaneItem asLaneItem ();

	PanelItemType getPanelItemType ();

	PanelItem asPanelItem ();

	LayoutItemType getLayoutItemType ();

	LayoutItem asLayoutItem ();

	ObjectType getWidgetType ();

	ViewNode asWidget ();

	BindableItemType getBindableItemType ();

	BindableItem asBindableItem ();

	/**
	 * Declared here, so interface users can call clone even though Object.clone is protected.
	 */
	Object clone ();

	Component asComponent ();

	ComponentType getComponentType ();
}
