/*
 * Base for track header items. It answers every type query, getModelClass included, with the
 * single PlayerTrackHeaderWidget from ServiceRegistry, and every as-view query, clone included,
 * with this object cast to PlayerTrackHeader and passed through the widget's castInstance. Any
 * subclass therefore reports itself as a player track header, and one that is not a
 * PlayerTrackHeader fails at the cast. afterInit is an empty final hook that
 * PlayerTrackHeader.initialize calls after setupHeader.
 */
package unnamed;

import com.drarovan.ramona.core.Component;
import com.drarovan.ramona.core.Element;

@SuppressWarnings({"WeakerAccess","unused","deprecation"})
public abstract class TrackHeaderBase extends TrackHeaderElement
    implements TrackHeaderSpec
{

    protected TrackHeaderBase()
    {
    }

    // Empty and final, so subclasses cannot add steps at this point of initialization.
    protected final void afterInit()
    {
    }

    public PlayerTrackHeader getPlayerTrackHeader()
    {
        // The cast to PlayerTrackHeader runs before castInstance is called, so a wrong subclass
        // fails here rather than in the registry.
        return (PlayerTrackHeader)ServiceRegistry.getPlayerTrackHeaderWidget().castInstance((PlayerTrackHeader) this);
    }

    // Always the single widget type from ServiceRegistry, not a per-instance value.
    public PlayerTrackHeaderWidget getPlayerTrackWidget()
    {
        return ServiceRegistry.getPlayerTrackHeaderWidget();
    }

    @Override
    public ModelClass getModelClass()
    {
        // The model class is the widget type itself, so every instance shares it.
        return getPlayerTrackWidget();
    }

    @Override
    public void refresh()
    {
        super.refresh();
    }

    @Override
    public TrackHeaderElementType getTrackHeaderElementType() {
        return getPlayerTrackWidget();
    }

    @Override
    public TrackHeaderElement asTrackHeaderElement() {
        return getPlayerTrackHeader();
    }

    @Override
    public ElementType getElementType() {
        return getPlayerTrackWidget();
    }

    @Override
    public Element asElement() {
        return getPlayerTrackHeader();
    }

    @Override
    public TrackRowItemType getTrackRowItemType() {
        return getPlayerTrackWidget();
    }

    @Override
    public TrackRowItem asTrackRowItem() {
        return getPlayerTrackHeader();
    }

    @Override
    public ArrangerItemType getArrangerItemType() {
        return getPlayerTrackWidget();
    }

    @Override
    public ArrangerItem asArrangerItem() {
        return getPlayerTrackHeader();
    }

    @Override
    public HeaderItemType getHeaderItemType() {
        return getPlayerTrackWidget();
    }

    @Override
    public HeaderItem asHeaderItem() {
        return getPlayerTrackHeader();
    }

    @Override
    public LaneItemType getLaneItemType() {
        return getPlayerTrackWidget();
    }

    @Override
    public LaneItem asLaneItem() {
        return getPlayerTrackHeader();
    }

    @Override
    public PanelItemType getPanelItemType() {
        return getPlayerTrackWidget();
    }

    @Override
    public PanelItem asPanelItem() {
        return getPlayerTrackHeader();
    }

    @Override
    public LayoutItemType getLayoutItemType() {
        return getPlayerTrackWidget();
    }

    @Override
    public LayoutItem asLayoutItem() {
        return getPlayerTrackHeader();
    }

    @Override
    public ObjectType getWidgetType() {
        return getPlayerTrackWidget();
    }

    @Override
    public ViewNode asWidget() {
        return getPlayerTrackHeader();
    }

    @Override
    public BindableItemType getBindableItemType() {
        return getPlayerTrackWidget();
    }

    @Override
    public BindableItem asBindableItem() {
        return getPlayerTrackHeader();
    }

    @Override
    public Object clone() {
        // Returns getPlayerTrackHeader() instead of calling super.clone.
        return getPlayerTrackHeader();
    }

    @Override
    public Component asComponent() {
        return getPlayerTrackHeader();
    }

    @Override
    public ComponentType getComponentType() {
        return getPlayerTrackWidget();
    }
}
