package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

/**
 * The accessors of a reference proxy object (ReferenceProxyBase): at each generated level, the
 * object's class (the reference type) and the object itself.
 */
public interface ReferenceProxy
{
	ObjectType getMetadata ();

	ModelBase getOwner ();

	ObjectType getObjectType ();

	CoreObject getCoreObject ();

	ObjectType getMixerContext ();

	HostBinding getRoutingHost ();

	ObjectType getPanelContext ();

	TrackHost getTrackHost ();

	ObjectType getTransportContext ();

	BindingFactory getUpdater ();

	CoreBinding getCoreBinding ();

	ClipContext getClipContext ();

	/**
	 * Declared here so clone is public through the interface, since Object's own clone is
	 * protected.
	 */
	Object clone ();
}
