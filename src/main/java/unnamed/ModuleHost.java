package unnamed;

import com.drarovan.ramona.core.CoreObject;

import java.util.List;

/**
 * A module rack as its views see it: the object of the document that holds the modules, each
 * module a DeviceContext, in the rack's order.
 */
public interface ModuleHost extends CoreObject
{
	/**
	 * The order of the list is the rack's order.
	 */
	List<DeviceContext> getDevices ();
}
