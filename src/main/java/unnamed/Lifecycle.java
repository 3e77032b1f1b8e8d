package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

/**
 * The generated accessors of a host (AbstractColorHost): its own object (a Target) and its class
 * (a Stub), each under the names its callers use.
 */
public interface Lifecycle
{
	/**
	 * Accessors with the same return type differ only by name; five of them return ObjectType.
	 */
	AccessorView getAccessor ();

	BaseElement getBase ();

	ObjectType getHandler ();

	CoreObject getContext ();

	ObjectType getMetadata ();

	ModelBase getOwner ();

	ObjectType getFallback ();

	HostBinding getDescriptor ();

	ObjectType getResolver ();

	TrackHost getSource ();

	ObjectType getRegistry ();

	BindingFactory getSink ();

	CoreBinding getDocument ();

	ClipContext getTransport ();
}
