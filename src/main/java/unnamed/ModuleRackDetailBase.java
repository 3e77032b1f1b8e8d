/*
 * Base for rack detail views that resolves every host role to one of two objects: the rack detail
 * widget held by ServiceRegistry, or the ModuleRackDetailView that widget maps this object to. The
 * type, factory and model-class getters return getDetailFactory(), and the node, model and binding
 * getters return getDetailView(). clone() returns the looked-up view rather than a copy.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

public abstract class ModuleRackDetailBase extends RackViewBase implements DetailHost
{
	protected ModuleRackDetailBase() {}
	protected final void initialize() {}
	/**
	 * The lookup runs on every call with no caching, and the cast assumes the widget maps this
	 * object to a ModuleRackDetailView.
	 */
	public ModuleRackDetailView getDetailView() { return (ModuleRackDetailView) ServiceRegistry.getRackDetailWidget().lookup((CoreObject) this); }
	public ModuleRackDetailWidget getDetailFactory() { return ServiceRegistry.getRackDetailWidget(); }
	@Override public void validateState() { super.validateState(); }
	@Override public ToggleWidgetBase getWidget() { return getDetailFactory(); }
	@Override public RackViewBase getDeviceBase() { return getDetailView(); }
	@Override public ObjectType getObjectType() { return getDetailFactory(); }
	@Override public CoreObject getCoreObject() { return getDetailView(); }
	@Override public ObjectType getParamHost() { return getDetailFactory(); }
	@Override public ModelBase getModelNode() { return getDetailView(); }
	@Override public ObjectType getConfigFactory() { return getDetailFactory(); }
	@Override public HostBinding getConfigNode() { return getDetailView(); }
	@Override public ObjectType getPropertyFactory() { return getDetailFactory(); }
	@Override public TrackHost getPropertyNode() { return getDetailView(); }
	@Override public ObjectType getSettingsFactory() { return getDetailFactory(); }
	@Override public BindingFactory getSettings() { return getDetailView(); }
	@Override public CoreBinding getBinding() { return getDetailView(); }
	@Override public ClipContext getClipContext() { return getDetailFactory(); }
	@Override public Object clone() { return getDetailView(); }
	@Override public ModelClass getModelClass() { return getDetailFactory(); }
}
