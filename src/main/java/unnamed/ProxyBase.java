/*
 * Fills a device-view interface by delegation. Each type getter returns ServiceRegistry's device
 * view type, and each object getter returns this object resolved through that type. getDeviceView
 * casts this to DeviceView first, so a subclass that does not implement it throws
 * ClassCastException. clone returns the resolved view rather than a copy.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

public abstract class ProxyBase extends ViewNode implements DeviceViewProxy {
	protected ProxyBase() {
	}

	protected final void markInitialized() {
	}

	public DeviceView getDeviceView() {
		return (DeviceView) ServiceRegistry.deviceViewType().resolve((CoreObject) (DeviceView) this);
	}

	public DeviceViewType getProvider() {
		return ServiceRegistry.deviceViewType();
	}

	@Override
	public ObjectType getViewObjectType() {
		return getProvider();
	}

	@Override
	public ViewNode getViewObject() {
		// The ViewNode, ComponentNode, ModelBase, HostBinding, TrackHost and BindingFactory
		// getters all return this same resolved object.
		return getDeviceView();
	}

	@Override
	public ObjectType getObjectType() {
		return getProvider();
	}

	@Override
	public CoreObject getCoreObject() {
		return getDeviceView();
	}

	@Override
	public ObjectType getNodeObjectType() {
		return getProvider();
	}

	@Override
	public ComponentNode getNodeObject() {
		return getDeviceView();
	}

	@Override
	public ObjectType getElementObjectType() {
		return getProvider();
	}

	@Override
	public ModelBase getElementObject() {
		return getDeviceView();
	}

	@Override
	public ObjectType getComponentObjectType() {
		return getProvider();
	}

	@Override
	public HostBinding getComponentObject() {
		return getDeviceView();
	}

	@Override
	public ObjectType getEntityObjectType() {
		return getProvider();
	}

	@Override
	public TrackHost getEntityObject() {
		return getDeviceView();
	}

	@Override
	public ObjectType getBaseObjectType() {
		return getProvider();
	}

	@Override
	public BindingFactory getBaseObject() {
		return getDeviceView();
	}

	@Override
	public CoreBinding getCoreBinding() {
		return getDeviceView();
	}

	@Override
	public ClipContext getClipContext() {
		return getProvider();
	}

	@Override
	public Object clone() {
		return getDeviceView();
	}
}
