/*
 * Base for module device objects that resolves every host role to one of two objects: the detail
 * widget held by ServiceRegistry, or the ModuleDevice that widget maps this object to. The type,
 * factory and model-class getters return getFactory(), and the node, model and binding getters
 * return getDevice(). The registry's detail widget therefore has to exist before any getter is
 * used, and clone() returns the looked-up device rather than a copy.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

public abstract class ModuleDeviceBase extends ModuleRackBase2 implements ModuleDeviceHost
{
	protected ModuleDeviceBase() {}
	protected final void initialize() {}
	/**
	 * The lookup runs on every call with no caching, and the cast assumes the widget maps this
	 * object to a ModuleDevice.
	 */
	public ModuleDevice getDevice() { return (ModuleDevice) ServiceRegistry.getDetailWidget().lookup((CoreObject) this); }
	public ModuleDetailWidget getFactory() { return ServiceRegistry.getDetailWidget(); }
	@Override public void validateState() { super.validateState(); }
	@Override public ModelClass getModelClass() { return getFactory(); }
	@Override public ModuleWidget getFactoryBase() { return getFactory(); }
	@Override public ModuleRackBase2 getRackWidget() { return getDevice(); }
	@Override public ObjectType getObjectType() { return getFactory(); }
	@Override public CoreObject getCoreObject() { return getDevice(); }
	@Override public ToggleWidgetBase getComponentFactory() { return getFactory(); }
	@Override public ComponentBase getComponent() { return getDevice(); }
	@Override public ObjectType getEnvNode() { return getFactory(); }
	@Override public ComponentNode getComponentNode() { return getDevice(); }
	@Override public ObjectType getModelFactory() { return getFactory(); }
	@Override public ModelBase getModel() { return getDevice(); }
	@Override public ObjectType getConfigFactory() { return getFactory(); }
	@Override public HostBinding getConfigNode() { return getDevice(); }
	@Override public ObjectType getPropertyFactory() { return getFactory(); }
	@Override public TrackHost getPropertyNode() { return getDevice(); }
	@Override public ObjectType getSettingsFactory() { return getFactory(); }
	@Override public BindingFactory getSettings() { return getDevice(); }
	@Override public CoreBinding getBinding() { return getDevice(); }
	@Override public ClipContext getClipContext() { return getFactory(); }
	@Override public Object clone() { return getDevice(); }
}
