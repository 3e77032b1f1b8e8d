/*
 * Marker interface that extends CoreObject and has no members of its own.
 */
package unnamed;

import com.drarovan.ramona.core.CoreObject;

public interface Tagged extends CoreObject {}
