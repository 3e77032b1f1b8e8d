/*
 * Supplies shared plumbing for content sources, with each getter resolving through
 * ServiceRegistry.getContext(). The context-like getters return that context. The object-like
 * getters, clone included, return copy(), which passes this instance to the context's copyObject.
 * No state is kept between calls.
 */
package unnamed;

public abstract class SourceBase extends ContentBase implements ContentInterface {

    protected SourceBase() {
    }

    protected final void onInitialized() {
    }

    /**
     * Requires this to be a MultiSampleSource, otherwise the cast throws ClassCastException, and
     * casts the copied result the same way.
     */
    public MultiSampleSource copy() {
        return (MultiSampleSource) (ServiceRegistry.getContext().copyObject((com.drarovan.ramona.core.CoreObject) (MultiSampleSource) this));
    }

    @Override
    public ModelContext getContext() {
        return ServiceRegistry.getContext();
    }

    @Override
    public ObjectType getContextBase() {
        return getContext();
    }

    @Override
    public ContentBase getSourceBase() {
        return copy();
    }

    @Override
    public ObjectType getObjectType() {
        return getContext();
    }

    @Override
    public com.drarovan.ramona.core.CoreObject getCoreObject() {
        return copy();
    }

    @Override
    public ObjectType getContextInfo() {
        return getContext();
    }

    @Override
    public ModelBase getSettingsTarget() {
        return copy();
    }

    @Override
    public com.drarovan.ramona.core.CoreBinding getCoreBinding() {
        return copy();
    }

    @Override
    public ClipContext getClipContext() {
        return getContext();
    }

    @Override
    public Object clone() {
        return copy();
    }

}
