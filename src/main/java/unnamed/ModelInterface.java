package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

/**
 * The accessors of a model support object (ModelSupport): at each generated level, the object's
 * class (ModelRegistry) and a copy of the object.
 */
public interface ModelInterface
{
	ModelRegistry getRegistry ();

	ObjectType getRegistryBase ();

	ModelBase getModelBase ();

	ObjectType getObjectType ();

	CoreObject getCoreObject ();

	ObjectType getLifecycle ();

	HostBinding getInfo ();

	ObjectType getConfig ();

	TrackHost getModelState ();

	ObjectType getTransportContext ();

	BindingFactory getUpdater ();

	CoreBinding getCoreBinding ();

	ClipContext getClipContext ();

	/**
	 * Declaring clone here makes it public on implementers; Object's own clone is protected.
	 */
	Object clone ();
}
