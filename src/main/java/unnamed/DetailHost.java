package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

/**
 * The accessors of the module rack's detail view (ModuleRackDetailBase): at each generated level,
 * the view's class (the detail widget) and the view itself.
 */
public interface DetailHost
{
	/**
	 * Each …Factory or ObjectType getter gives the class at one generated level, and the getter
	 * after it gives the view at that level.
	 */
	ToggleWidgetBase getWidget ();

	RackViewBase getDeviceBase ();

	ObjectType getObjectType ();

	CoreObject getCoreObject ();

	ObjectType getParamHost ();

	ModelBase getModelNode ();

	ObjectType getConfigFactory ();

	HostBinding getConfigNode ();

	ObjectType getPropertyFactory ();

	TrackHost getPropertyNode ();

	ObjectType getSettingsFactory ();

	BindingFactory getSettings ();

	CoreBinding getBinding ();

	ClipContext getClipContext ();

	/**
	 * Declared so callers can copy through the interface.
	 */
	Object clone ();
}
