/*
 * Provides a base model whose interface getters all resolve through ServiceRegistry.registry().
 * Each getter returns one of two things. The registry-like getters return the registry itself. The
 * object-like getters, clone included, return getObject(), which hands this instance to the
 * registry's copyObject. No state is kept, so every call goes back to the registry.
 */
package unnamed;

public abstract class ModelSupport extends ModelBase implements ModelInterface {

    protected ModelSupport() {
    }

    protected final void onInitialized() {
    }

    /**
     * Casts this to ModelSupportObject first, so a subclass that is not one throws
     * ClassCastException. Returns whatever copyObject yields, with nothing cached between calls.
     */
    public ModelSupportObject getObject() {
        return (ModelSupportObject) (ServiceRegistry.registry().copyObject((com.drarovan.ramona.core.CoreObject) (ModelSupportObject) this));
    }

    @Override
    public ModelRegistry getRegistry() {
        return ServiceRegistry.registry();
    }

    @Override
    public ObjectType getRegistryBase() {
        return getRegistry();
    }

    @Override
    public ModelBase getModelBase() {
        return getObject();
    }

    @Override
    public ObjectType getObjectType() {
        return getRegistry();
    }

    @Override
    public com.drarovan.ramona.core.CoreObject getCoreObject() {
        return getObject();
    }

    @Override
    public ObjectType getLifecycle() {
        return getRegistry();
    }

    @Override
    public HostBinding getInfo() {
        return getObject();
    }

    @Override
    public ObjectType getConfig() {
        return getRegistry();
    }

    @Override
    public TrackHost getModelState() {
        return getObject();
    }

    @Override
    public ObjectType getTransportContext() {
        return getRegistry();
    }

    @Override
    public BindingFactory getUpdater() {
        return getObject();
    }

    @Override
    public com.drarovan.ramona.core.CoreBinding getCoreBinding() {
        return getObject();
    }

    @Override
    public ClipContext getClipContext() {
        return getRegistry();
    }

    @Override
    public Object clone() {
        return getObject();
    }


}
