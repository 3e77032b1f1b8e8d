/*
 * Implements ReferenceProxy by delegation. Each type getter returns ServiceRegistry's reference
 * type, and each object getter returns this object resolved through it. getTypedView casts this to
 * ReferenceObject first, so a subclass that does not implement it throws ClassCastException. clone
 * returns that view, not a copy.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

public abstract class ReferenceProxyBase extends ModelBase implements ReferenceProxy {
	protected ReferenceProxyBase() {
	}

	protected final void markReady() {
	}

	public ReferenceObject getTypedView() {
		return (ReferenceObject) ServiceRegistry.referenceType().resolve((CoreObject) (ReferenceObject) this);
	}

	public ReferenceObjectType getStateHolder() {
		return ServiceRegistry.referenceType();
	}

	@Override
	public ObjectType getMetadata() {
		return getStateHolder();
	}

	@Override
	public ModelBase getOwner() {
		return getTypedView();
	}

	@Override
	public ObjectType getObjectType() {
		return getStateHolder();
	}

	@Override
	public CoreObject getCoreObject() {
		return getTypedView();
	}

	@Override
	public ObjectType getMixerContext() {
		return getStateHolder();
	}

	@Override
	public HostBinding getRoutingHost() {
		return getTypedView();
	}

	@Override
	public ObjectType getPanelContext() {
		return getStateHolder();
	}

	@Override
	public TrackHost getTrackHost() {
		return getTypedView();
	}

	@Override
	public ObjectType getTransportContext() {
		return getStateHolder();
	}

	@Override
	public BindingFactory getUpdater() {
		return getTypedView();
	}

	@Override
	public CoreBinding getCoreBinding() {
		return getTypedView();
	}

	@Override
	public ClipContext getClipContext() {
		return getStateHolder();
	}

	@Override
	public Object clone() {
		return getTypedView();
	}
}
