/*
 * Concrete track header element type in category core/track whose instances are MasterTrackHeader
 * objects. createInstances fetches the header view contexts from ServiceRegistry and passes them
 * to the inherited createInstancesFor. newPanelItem and newComponent both return a fresh header
 * from createHeaderElement.
 */
package unnamed;

import com.drarovan.ramona.core.Component;

import java.util.List;

public class MasterTrackHeaderWidget extends TrackHeaderElementType
{

    public MasterTrackHeaderWidget()
    {
        super("arranger_master_track_header_widget", 0);
    }

    @Override
    public void createInstances()
    {
        final List<ViewContext> contexts = ServiceRegistry.getHeaderContexts();
        createInstancesFor(contexts);
    }

    @Override
    protected void createInstancesFor(final List contexts){
        super.createInstancesFor(contexts);
    }

    @Override
    public void disposeInstances()
    {
        super.disposeInstances();
    }

    /**
     * Both factory hooks go through here, so this alone sets the instance class.
     */
    protected MasterTrackHeader createHeaderElement()
    {
        return new MasterTrackHeader();
    }

    @Override
    public boolean isAbstractType()
    {
        return false;
    }

    @Override
    public String getCategoryPath()
    {
        return "core/track";
    }

    @Override
    protected PanelItem newPanelItem()
    {
        return createHeaderElement();
    }

    @Override
    protected Component newComponent()
    {
        return createHeaderElement();
    }
}
