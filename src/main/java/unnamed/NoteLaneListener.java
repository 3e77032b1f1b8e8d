/*
 * A ChangeListener subtype that declares no methods of its own.
 */
package unnamed;

import com.drarovan.ramona.core.ChangeListener;

public interface NoteLaneListener extends ChangeListener
{

}
