package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

/**
 * A node of the model seen through its class (the named items of AbstractNamedItem, the engine's
 * devices): the class at each generated level and the node itself.
 */
public interface ModelNode
{
	ObjectType getParentSpace ();

	ObjectType getTypeInfo ();

	CoreObject getBacking ();

	CoreBinding getContext ();

	/**
	 * ClipContext is also what ModelTypePackage.findMember returns for a member name.
	 */
	ClipContext getModelInfo ();
}
