package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

/**
 * The accessors of an engine device (AbstractDevice): at each generated level, the device's class
 * (Engine) and a copy of the device.
 */
public interface CopyableModel
{
	/**
	 * The get… methods return class descriptors and the copy… methods return the device as each
	 * generated level's type.
	 */
	ObjectType getTypeDescriptor ();

	ModelObject copyModelObject ();

	ModelNode copyNode ();

	ObjectType getClassDescriptor ();

	CoreBinding copyBinding ();

	ClipContext getClipContext ();

	ObjectType getObjectType ();

	CoreObject copyCoreObject ();
}
