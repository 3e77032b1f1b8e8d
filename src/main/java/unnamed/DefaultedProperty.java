package unnamed;

import com.drarovan.ramona.core.CoreBinding;

/** A value property with a default, which a new object of its class starts with. */
public interface DefaultedProperty {
    /**
     * Writes the default into the new object owner.
     */
    void applyDefault(CoreBinding owner);
}
