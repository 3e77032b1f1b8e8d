package unnamed;

import com.drarovan.ramona.core.CopyFilter;
import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

/**
 * A property whose value is one or more other objects. A STRONG association owns its targets;
 * the others refer to objects owned elsewhere.
 */
public abstract class Association extends ValueProperty {
    protected Association(String name, int id, PropertyScope scope, String doc, boolean persistent) {
        super(name, id, false);
        this.scope = scope;
        this.doc = doc;
        this.persistent = persistent;
    }

    public PropertyScope getScope() {
        return scope;
    }

    public String getDoc() {
        return doc;
    }

    /** Only persistent associations go into documents. */
    @Override
    public boolean isSerialized() {
        return persistent;
    }

    /** The objects the association holds for binding, those the filter accepts (all if null). */
    public abstract List getTargets(CoreBinding binding, CopyFilter filter);

    private final PropertyScope scope;
    private final String doc;
    private final boolean persistent;
}
