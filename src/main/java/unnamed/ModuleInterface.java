package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

/**
 * The accessors of a module component (ModuleBase): at each generated level, the object's class
 * (the module widget) and the object itself, and the processor the module runs on.
 */
public interface ModuleInterface
{
	/**
	 * Stands apart from the class and object pairs that follow.
	 */
	ProcessorBase getProcessor ();

	ToggleWidgetBase getComponentFactory ();

	ComponentBase getComponentBase ();

	ObjectType getObjectType ();

	CoreObject getCoreObject ();

	ObjectType getComponentNodeFactory ();

	ComponentNode getComponentNode ();

	ObjectType getModelFactory ();

	ModelBase getModelBase ();

	ObjectType getRedSource ();

	HostBinding getHostBinding ();

	ObjectType getAlphaSource ();

	TrackHost getBindingHost ();

	ObjectType getParamFactory ();

	BindingFactory getBindingFactory ();

	CoreBinding getCoreBinding ();

	ClipContext getClipContext ();

	/**
	 * Declaring clone here makes it public on implementers; Object's own clone is protected.
	 */
	Object clone ();
}
