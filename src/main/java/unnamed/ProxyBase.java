package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

/**
 * View proxy whose typed accessors all return either the resolved DeviceView or the shared device
 * view type.
 */
public abstract class ProxyBase extends ViewObject implements DeviceViewProxy {
	protected ProxyBase() {
	}

	protected final void markInitialized() {
	}

	public DeviceView getDeviceView() {
		// The cast requires the runtime object to also implement DeviceView, or it throws
		// ClassCastException.
		return (DeviceView) ViewTypeRegistry.deviceViewType().resolve((CoreObject) (DeviceView) this);
	}

	public DeviceViewType getProvider() {
		return ViewTypeRegistry.deviceViewType();
	}

	@Override
	public ViewObjectType getViewObjectType() {
		return getProvider();
	}

	@Override
	public ViewObject getViewObject() {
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
	public NodeObjectType getNodeObjectType() {
		return getProvider();
	}

	@Override
	public NodeObject getNodeObject() {
		return getDeviceView();
	}

	@Override
	public ElementObjectType getElementObjectType() {
		return getProvider();
	}

	@Override
	public ElementObject getElementObject() {
		return getDeviceView();
	}

	@Override
	public ComponentObjectType getComponentObjectType() {
		return getProvider();
	}

	@Override
	public ComponentObject getComponentObject() {
		return getDeviceView();
	}

	@Override
	public EntityObjectType getEntityObjectType() {
		return getProvider();
	}

	@Override
	public EntityObject getEntityObject() {
		return getDeviceView();
	}

	@Override
	public BaseObjectType getBaseObjectType() {
		return getProvider();
	}

	@Override
	public BaseObject getBaseObject() {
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

	/**
	 * Returns the resolved view, not a copy.
	 */
	@Override
	public Object clone() {
		return getDeviceView();
	}
}
