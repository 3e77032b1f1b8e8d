/*
 * Extends ValueTarget with two methods that each take a ValueListener.
 */
package unnamed;

import com.drarovan.ramona.core.ValueTarget;

public interface ValueConsumer extends ValueTarget
{
    void applyValue(final ValueListener p0);
    
    void clearValue(final ValueListener p0);
}
