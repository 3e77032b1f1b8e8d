package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

/**
 * The accessors of a device node (AbstractDevice2): at each generated level, the device's class
 * (Engine) and the device's node (a model object at each level).
 */
public interface DeviceLike
{
	/**
	 * Each ObjectType accessor gives a level's class, and the one after it gives the node at that
	 * level.
	 */
	ModelBase asBase ();

	ObjectType asEngine ();

	ObjectType getHandler ();

	CoreObject getContext ();

	ObjectType getClock ();

	ModelBase getTrack ();

	ObjectType getProject ();

	ModelBase getChannel ();

	ObjectType getMixer ();

	HostBinding getSequence ();

	ObjectType getBus ();

	TrackHost getPlugin ();

	ObjectType getScheduler ();

	BindingFactory getClip ();

	CoreBinding getDocument ();

	ClipContext getTransport ();
}
