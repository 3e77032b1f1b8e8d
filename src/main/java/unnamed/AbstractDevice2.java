package unnamed;

/**
 * Base for device classes. Node-typed accessors return {@link #getNode()},
 * engine-typed ones return {@link #getEngine()}.
 *
 * @see AbstractDeviceBase for parent node logic.
 */
public abstract class AbstractDevice2 extends ModelBase implements DeviceLike {
    protected AbstractDevice2() {
    }

    /* Intentionally empty; final so subclasses cannot override it. */
    protected final void seal() {
    }

    /* Looks up the node of this device through the current engine. */
    public NodeView getNode() {
        // The current engine is consulted on every call. The double cast means a subclass that is
        // not a NodeView fails with ClassCastException.
        return (NodeView) ServiceRegistry.getEngine().nodeOf((com.drarovan.ramona.core.CoreObject) (NodeView) this);
    }

    public Engine getEngine() {
        // No reference is kept, so the engine is re-read from Assertions2 each time.
        return ServiceRegistry.getEngine();
    }

    @Override
    public ModelBase asBase() {
        // Node-typed accessors all route through getNode, so each one repeats the engine lookup.
        return getNode();
    }

    @Override
    public ObjectType asEngine() {
        return getEngine();
    }

    @Override
    public ObjectType getHandler() {
        // Engine-typed accessors all return whatever getEngine yields at call time.
        return getEngine();
    }

    @Override
    public com.drarovan.ramona.core.CoreObject getContext() {
        return getNode();
    }

    @Override
    public ObjectType getClock() {
        return getEngine();
    }

    @Override
    public ModelBase getTrack() {
        return getNode();
    }

    @Override
    public ObjectType getProject() {
        return getEngine();
    }

    @Override
    public ModelBase getChannel() {
        return getNode();
    }

    @Override
    public ObjectType getMixer() {
        return getEngine();
    }

    @Override
    public HostBinding getSequence() {
        return getNode();
    }

    @Override
    public ObjectType getBus() {
        return getEngine();
    }

    @Override
    public TrackHost getPlugin() {
        return getNode();
    }

    @Override
    public ObjectType getScheduler() {
        return getEngine();
    }

    @Override
    public BindingFactory getClip() {
        return getNode();
    }

    @Override
    public com.drarovan.ramona.core.CoreBinding getDocument() {
        return getNode();
    }

    @Override
    public ClipContext getTransport() {
        return getEngine();
    }

    /**
     * Returns the node instead of a copy.
     */
    @Override
    public Object clone() {
        // Object.clone is never reached, so no copy of this device is made; callers receive the
        // looked-up node.
        return getNode();
    }
}
