package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

/**
 * The accessors of a model node (CoreNode): at each generated level, the node's class and the model
 * resolved for the node.
 */
public interface NodeAccess
{
	/**
	 * None of the accessors takes an argument; an implementing level must supply all twelve.
	 */
	ObjectType getWindowContext ();

	ModelBase getPeer ();

	ObjectType getRenderContext ();

	CoreObject getDataObject ();

	ObjectType getEnvironment ();

	HostBinding getSource ();

	ObjectType getTimer ();

	TrackHost getSettings ();

	ObjectType getLayout ();

	BindingFactory getHandle ();

	CoreBinding getCore ();

	ClipContext getScheduler ();
}
