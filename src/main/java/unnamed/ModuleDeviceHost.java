package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

/**
 * The accessors of a module's detail component (ModuleDeviceBase), under the names it gives them:
 * at each generated level, the object's class (the module detail widget) and the object itself.
 */
public interface ModuleDeviceHost
{
	/**
	 * The getters come in pairs, a class and then the object at that level. The last two stand
	 * alone.
	 */
	ObjectType getObjectType ();

	CoreObject getCoreObject ();

	ToggleWidgetBase getComponentFactory ();

	ComponentBase getComponent ();

	ObjectType getEnvNode ();

	ComponentNode getComponentNode ();

	ObjectType getModelFactory ();

	ModelBase getModel ();

	ObjectType getConfigFactory ();

	HostBinding getConfigNode ();

	ObjectType getPropertyFactory ();

	TrackHost getPropertyNode ();

	ObjectType getSettingsFactory ();

	BindingFactory getSettings ();

	CoreBinding getBinding ();

	ClipContext getClipContext ();

	/**
	 * Declaring clone here makes it public on implementers; Object's own clone is protected.
	 */
	Object clone ();
}
