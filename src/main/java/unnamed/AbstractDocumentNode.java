/*
 * Makes one node answer a whole set of model interfaces by returning one of two values from every
 * accessor. Owner, host, binding and factory accessors return the node cast through
 * DocumentNodeType. Type and context accessors return the shared DocumentNodeType instance. No
 * accessor stores anything, so every call works the result out again.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

public abstract class AbstractDocumentNode extends ModelBase implements DocumentElement {

    /**
     * Empty and final, so subclasses cannot add initialization work at this hook.
     */
    protected final void onInit()
    {
    }

    protected AbstractDocumentNode()
    {
    }

    /**
     * Every owner-style accessor below, and clone, delegates here, so they all return this same
     * cast.
     */
    public DocumentNode getOwner()
    {
        return (DocumentNode)DocumentNodeType.instance().cast((CoreObject)(DocumentNode)this);
    }

    public ObjectType getContext()
    {
        return DocumentNodeType.instance();
    }

    @Override
    public ObjectType getMetadata()
    {
        return getContext();
    }

    @Override
    public ModelBase getOwnerNode()
    {
        return getOwner();
    }

    @Override
    public ObjectType getObjectType()
    {
        return getContext();
    }

    @Override
    public CoreObject getCoreObject()
    {
        return getOwner();
    }

    @Override
    public ObjectType getMixerContext()
    {
        return getContext();
    }

    @Override
    public HostBinding getRoutingHost()
    {
        return getOwner();
    }

    @Override
    public ObjectType getPanelContext()
    {
        return getContext();
    }

    @Override
    public TrackHost getTrackHost()
    {
        return getOwner();
    }

    @Override
    public ObjectType getTransportContext()
    {
        return getContext();
    }

    @Override
    public BindingFactory getUpdater()
    {
        return getOwner();
    }

    @Override
    public CoreBinding getBinding()
    {
        return getOwner();
    }

    @Override
    public ClipContext getClipContext()
    {
        return getContext();
    }

    /**
     * Returns what getOwner returns, the cast node, instead of building a new object.
     */
    @Override
    public Object clone()
    {
        return getOwner();
    }
}
