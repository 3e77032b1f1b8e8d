/*
 * Extends the controller API with a query returning the supported device type descriptors.
 */
package unnamed;

import com.drarovan.ramona.core.TypeDescriptor;

public interface SurfaceDefinition extends ControllerApi {
   TypeDescriptor[] getDeviceTypes();

}
