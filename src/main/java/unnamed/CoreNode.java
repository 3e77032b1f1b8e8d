/*
 * Adapts a model node to several accessor interfaces by delegation. Accessors that return
 * descriptor-typed values forward to getServices, which fetches the model-node class descriptor
 * from ServiceRegistry. Accessors that return objects forward to getModel, which asks that
 * descriptor to resolve this node. Nothing is cached, so every call repeats the lookup.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

public abstract class CoreNode extends ModelBase implements NodeAccess {
    protected CoreNode() {
    }

    protected final void onDetached() {
    }

    /**
     * The double cast needs the runtime object to be a ModelNode and the resolved value to be a
     * ModelBase; otherwise a ClassCastException is thrown.
     */
    public ModelBase getModel() {
        return (ModelBase) ServiceRegistry.getModelNodeClass().resolve((CoreObject) (ModelNode) this);
    }

    public ClassDescriptor getServices() {
        return ServiceRegistry.getModelNodeClass();
    }

    @Override
    public ObjectType getWindowContext() {
        return getServices();
    }

    @Override
    public ModelBase getPeer() {
        return getModel();
    }

    @Override
    public ObjectType getRenderContext() {
        return getServices();
    }

    @Override
    public CoreObject getDataObject() {
        return getModel();
    }

    @Override
    public ObjectType getEnvironment() {
        return getServices();
    }

    @Override
    public HostBinding getSource() {
        return getModel();
    }

    @Override
    public ObjectType getTimer() {
        return getServices();
    }

    @Override
    public TrackHost getSettings() {
        return getModel();
    }

    @Override
    public ObjectType getLayout() {
        return getServices();
    }

    @Override
    public BindingFactory getHandle() {
        return getModel();
    }

    @Override
    public CoreBinding getCore() {
        return getModel();
    }

    @Override
    public ClipContext getScheduler() {
        return getServices();
    }

    @Override
    public Object clone() {
        // Returns the resolved model, not a copy of this node.
        return getModel();
    }
}
