package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.ValueContext;
import com.drarovan.ramona.expression.eval.ExpressionEvaluator;

/**
 * The accessors of a module rack view (ModuleRackBase): at each generated level, the view's class
 * (the rack widget) and the view itself, the context its values are read in and its evaluator.
 */
public interface RackHost
{
	ValueContext getValueContext ();

	ModuleHost getRack ();

	default boolean hasRack ()
	{
		// Asks getRack again on every call; true only for a non-null rack.
		return getRack () != null;
	}

	/** Whether the view evaluates its expressions over its rack. */
	boolean isRackBased ();

	ExpressionEvaluator getEvalContext ();

	ObjectType getParamHost ();

	ModelBase getModelNode ();

	ObjectType getObjectType ();

	CoreObject getCoreObject ();

	ObjectType getConfigFactory ();

	HostBinding getConfigNode ();

	ObjectType getPropertyFactory ();

	TrackHost getPropertyNode ();

	ObjectType getSettingsFactory ();

	BindingFactory getSettings ();

	CoreBinding getBinding ();

	ClipContext getClipContext ();

	/**
	 * Declared here so clone is public through the interface, since Object's clone is protected.
	 */
	Object clone ();
}
