/*
 * Interface that adds a getHost accessor to HostInfo.
 */
package unnamed;

import com.drarovan.ramona.core.Host;

public interface RackInfoHost extends HostInfo
{
	Host getHost();
}
