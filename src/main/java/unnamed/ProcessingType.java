/*
 * Defines an object property fixed to STRONG scope whose subclasses act on a binding through
 * dispatch.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;

public abstract class ProcessingType extends ObjectProperty {
    public ProcessingType(String qualifiedName, int identifier, String doc, boolean mayBeNull,
                          boolean isPersistent) {
        super(qualifiedName, identifier, PropertyScope.STRONG, doc, mayBeNull, isPersistent);
    }

    public abstract void dispatch(CoreBinding context);
}
