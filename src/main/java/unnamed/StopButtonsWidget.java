/*
 * Concrete element type in category core/track whose instances are StopButtonsItem objects.
 * createInstances builds them for the track contexts from ServiceRegistry, not the header contexts
 * that the header types use. newButtonItem, newControlItem and newComponent all return a fresh
 * item from createStopButtonItem.
 */
package unnamed;

import com.drarovan.ramona.core.Component;

import java.util.List;

public class StopButtonsWidget extends TrackButtonsElementType {

    public StopButtonsWidget(){
        super("arranger_stop_buttons_widget", 0);
    }

    @Override public void createInstances(){
        final List<ViewContext> contexts = ServiceRegistry.getTrackContexts();
        createInstancesFor(contexts);
    }

    @Override protected void createInstancesFor(final List contexts){
        super.createInstancesFor(contexts);
    }

    @Override public void disposeInstances(){
        super.disposeInstances();
    }

    /**
     * The no-arg constructor is used, so setupButtons and completeInit do not run on this path.
     */
    protected StopButtonsItem createStopButtonItem() {
        return new StopButtonsItem();
    }

    @Override
    public boolean isAbstractType() {
        return false;
    }

    @Override public String getCategoryPath()  {
        return "core/track";
    }

    @Override protected ButtonItem newButtonItem() {
        return createStopButtonItem();
    }

    @Override protected ControlItem newControlItem()  {
        return createStopButtonItem();
    }

    @Override protected Component newComponent()  {
        return createStopButtonItem();
    }
}
