/*
 * Concrete track header element type in category core/track whose instances are PlayerTrackHeader
 * objects. createInstances builds instances for the header contexts from ServiceRegistry, and both
 * factory hooks return a header from createHeader.
 */
package unnamed;

import com.drarovan.ramona.core.Component;

import java.util.List;

public class PlayerTrackHeaderWidget extends TrackHeaderElementType {

    public PlayerTrackHeaderWidget() {
        super("arranger_player_track_header_widget", 0);
    }

    @Override public void createInstances() {
        final List<ViewContext> contexts = ServiceRegistry.getHeaderContexts();
        createInstancesFor(contexts);
    }

    @Override protected void createInstancesFor(final List contexts) {
        super.createInstancesFor(contexts);
    }

    @Override public void disposeInstances() {
        super.disposeInstances();
    }

    /**
     * The no-arg constructor is used, so neither setupHeader nor completeInit runs on this path.
     */
    protected PlayerTrackHeader createHeader() {
        return new PlayerTrackHeader();
    }

    @Override
    public boolean isAbstractType() {
        return false;
    }

    @Override public String getCategoryPath() {
        return "core/track";
    }

    @Override protected PanelItem newPanelItem() {
        return createHeader();
    }

    @Override protected Component newComponent() {
        return createHeader();
    }
}
