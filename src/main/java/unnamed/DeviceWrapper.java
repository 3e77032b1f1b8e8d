/*
 * Passes the next wrapped node to WrapperBase and adds no behavior of its own.
 */
package unnamed;

import com.drarovan.ramona.core.WrapperBase;

public class DeviceWrapper extends WrapperBase
{
    public DeviceWrapper(final WrappedNode next) {
        super(next);
    }
}
