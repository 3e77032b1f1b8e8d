package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

/**
 * A value an object holds (ObservableValueBase): it is bound to its holder in the holder's
 * context while held, and released (null, null) once the holder let it go.
 */
public interface ValueAssociation extends CoreObject
{
	/**
	 * Called with the holder's context and binding while held, and with (null, null) on release.
	 */
	void attach (Object context, CoreBinding owner);
}
