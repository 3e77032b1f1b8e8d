package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

/**
 * The accessors of the module rack's row of toggles (ModuleRackDeviceBase): at each generated
 * level, the object's class (the toggles widget) and the object itself.
 */
public interface DeviceInterface
{
	ToggleWidgetBase getToggleWidgetBase ();

	RackViewBase getDeviceBase ();

	ObjectType getObjectType ();

	CoreObject getCoreObject ();

	ObjectType getTaskFactory ();

	ModelBase getTaskNode ();

	ObjectType getRedSource ();

	HostBinding getHostBinding ();

	ObjectType getAlphaSource ();

	TrackHost getBindingHost ();

	ObjectType getParamFactory ();

	BindingFactory getBindingFactory ();

	CoreBinding getCoreBinding ();

	ClipContext getClipContext ();

	/**
	 * Declared here so callers can copy through the interface, since Object.clone itself is
	 * protected.
	 */
	Object clone ();
}
