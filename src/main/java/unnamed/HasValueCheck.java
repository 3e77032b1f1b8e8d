package unnamed;

import com.drarovan.ramona.core.CoreBinding;

/** A value property that can tell whether an object holds its default value (ValueMatchType). */
public interface HasValueCheck {
    Object getValue(CoreBinding binding);

    /**
     * hasDefaultValue takes no object; isDefaultValue checks one binding.
     */
    boolean hasDefaultValue();

    boolean isDefaultValue(CoreBinding binding);
}
