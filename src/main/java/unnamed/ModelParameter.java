package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

/**
 * The generated accessors of a model parameter (AbstractParameter): its class (ParameterContext)
 * and its implementation object (ParameterImpl), each under the names its callers use. Not the
 * DSP language's Parameter.
 */
public interface ModelParameter
{
	/**
	 * Go by the return types: they follow the order used in ModelInterface, under other names.
	 */
	ObjectType getOwner ();

	ModelBase getDelegate ();

	ObjectType getSession ();

	CoreObject getHost ();

	ObjectType getRegistry ();

	HostBinding getStorage ();

	ObjectType getDispatcher ();

	TrackHost getFactory ();

	ObjectType getHolder ();

	BindingFactory getLayout ();

	CoreBinding getView ();

	ClipContext getScheduler ();
}
