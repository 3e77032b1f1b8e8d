package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

/**
 * The generated accessors of a colour object (AbstractColor): its class descriptor and its handle,
 * each under the names its callers use.
 */
public interface Colored
{
	/**
	 * Each accessor returns one of the two objects named in the type comment, under its caller's
	 * name.
	 */
	ObjectType getParamHost ();

	ModelBase getNode ();

	ObjectType getParamSource ();

	CoreObject getCoreObject ();

	ObjectType getRedSource ();

	HostBinding getHostBinding ();

	ObjectType getAlphaSource ();

	TrackHost getBindingHost ();

	ObjectType getParamFactory ();

	BindingFactory getBindingFactory ();

	CoreBinding getCoreBinding ();

	ClipContext getParamProvider ();
}
