package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

/**
 * The generated accessors of a parameter-like object (AbstractParameter2): its class descriptor and
 * its owner, each under the names its callers use.
 */
public interface Parameterized
{
	/**
	 * Each ObjectType getter gives the class descriptor, under the name one group of callers asks
	 * for.
	 */
	ObjectType getWidgetContext ();

	TrackHost getParentObject ();

	ObjectType getCursorContext ();

	CoreObject getHostBinding ();

	ObjectType getRootContext ();

	BindingFactory getOwnerView ();

	CoreBinding getEventTarget ();

	ClipContext getTransportContext ();
}
