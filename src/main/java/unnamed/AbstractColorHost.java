package unnamed;

/**
 * Abstract host whose accessors return either {@link #createTarget()}
 * or {@link #defaultTarget()}.
 */
public abstract class AbstractColorHost extends BaseElement implements Lifecycle {

    protected AbstractColorHost() {
    }

    // === Factory methods ===

    /**
     * Returns the main target of this host.
     *
     * @return the main target
     */
    public abstract Target createTarget();

    /**
     * Returns the default target.
     * Throws by default; hosts that need a Stub implementation
     * should override this method.
     *
     * @return the default target
     *
     * @throws IllegalStateException by default if not overridden
     */
    public Stub defaultTarget() {
        // Subclasses that never override this make every Stub-typed accessor below throw, so only
        // the createTarget-backed accessors work on such hosts.
        throw new IllegalStateException();
    }

    /* Intentionally empty; final so subclasses cannot override it. */
    protected final void finishInit() {
    }

    /* ==================== Delegated accessor methods ==================== */

    /**
     * Returns {@link #defaultTarget()} as the accessor view.
     *
     * @return AccessorView instance
     */
    @Override
    public AccessorView getAccessor() {
        // Accessors alternate between the two factories by return type. Each call goes back to the
        // factory, so nothing here caches a result.
        return defaultTarget();
    }

    @Override
    public BaseElement getBase() {
        // createTarget is invoked anew on every accessor call; whether it returns a fresh or a
        // shared object is up to the subclass.
        return createTarget();
    }

    @Override
    public ObjectType getHandler() {
        return defaultTarget();
    }

    @Override
    public com.drarovan.ramona.core.CoreObject getContext() {
        return createTarget();
    }

    @Override
    public ObjectType getMetadata() {
        return defaultTarget();
    }

    @Override
    public ModelBase getOwner() {
        return createTarget();
    }

    @Override
    public ObjectType getFallback() {
        return defaultTarget();
    }

    @Override
    public HostBinding getDescriptor() {
        return createTarget();
    }

    @Override
    public ObjectType getResolver() {
        return defaultTarget();
    }

    @Override
    public TrackHost getSource() {
        return createTarget();
    }

    @Override
    public ObjectType getRegistry() {
        return defaultTarget();
    }

    @Override
    public BindingFactory getSink() {
        return createTarget();
    }

    @Override
    public com.drarovan.ramona.core.CoreBinding getDocument() {
        return createTarget();
    }

    @Override
    public ClipContext getTransport() {
        return defaultTarget();
    }

    /* Returns the main target instead of a copy. */
    @Override
    public Object clone() {
        // Object.clone is never reached, so no field-by-field copy of this host is made and no
        // CloneNotSupportedException can arise.
        return createTarget();
    }
}
