/*
 * Base for stop button items. It answers every type query with the single StopButtonsWidget from
 * ServiceRegistry and every as-view query, clone included, with this object as a StopButtonsItem
 * passed through the widget's castInstance. A subclass that is not a StopButtonsItem therefore
 * fails at that cast. afterInit is an empty final hook that StopButtonsItem.initialize calls after
 * setupButtons.
 */
package unnamed;

import com.drarovan.ramona.core.Component;
import com.drarovan.ramona.core.Element;

@SuppressWarnings({"WeakerAccess","unused","deprecation"})
public abstract class StopButtonsBase extends TrackButtonsElement
    implements StopButtonsSpec {

    protected StopButtonsBase()  {
    }

    // Empty and final, so subclasses cannot add steps at this point of initialization.
    protected final void afterInit()  {
    }

    public StopButtonsItem getStopButtonItem()  {
        // This is cast to StopButtonsItem before castInstance is called, so a wrong subclass fails
        // here rather than in the registry.
        return (StopButtonsItem)ServiceRegistry.getStopButtonsWidget().castInstance((StopButtonsItem) this);
    }

    public StopButtonsWidget getStopButtonsWidget()  {
        return ServiceRegistry.getStopButtonsWidget();
    }

    @Override
    public void refresh()  {
        super.refresh();
    }

    @Override
    public TrackButtonsElementType getTrackButtonsElementType() {
        return getStopButtonsWidget();
    }

    @Override
    public TrackButtonsElement asTrackButtonsElement() {
        return getStopButtonItem();
    }

    @Override
    public ElementType getElementType() {
        return getStopButtonsWidget();
    }

    @Override
    public Element asElement() {
        return getStopButtonItem();
    }

    @Override
    public ButtonRowItemType getButtonRowItemType() {
        return getStopButtonsWidget();
    }

    @Override
    public ButtonRowItem asButtonRowItem() {
        return getStopButtonItem();
    }

    @Override
    public ButtonItemType getButtonItemType() {
        return getStopButtonsWidget();
    }

    @Override
    public ButtonItem asButtonItem() {
        return getStopButtonItem();
    }

    @Override
    public ControlItemType getControlItemType() {
        return getStopButtonsWidget();
    }

    @Override
    public ControlItem asControlItem() {
        return getStopButtonItem();
    }

    @Override
    public LayoutItemType getLayoutItemType() {
        return getStopButtonsWidget();
    }

    @Override
    public LayoutItem asLayoutItem() {
        return getStopButtonItem();
    }

    @Override
    public ObjectType getWidgetType() {
        return getStopButtonsWidget();
    }

    @Override
    public ViewNode asWidget() {
        return getStopButtonItem();
    }

    @Override
    public BindableItemType getBindableItemType() {
        return getStopButtonsWidget();
    }

    @Override
    public BindableItem asBindableItem() {
        return getStopButtonItem();
    }

    // Returns getStopButtonItem() instead of calling super.clone.
    @Override
    public Object clone() {
        return getStopButtonItem();
    }

    @Override
    public Component asComponent() {
        return getStopButtonItem();
    }

    @Override
    public ComponentType getComponentType() {
        return getStopButtonsWidget();
    }
}
