/*
 * Defines a base value type with an optional expected number: when one is given there is a
 * default, and a binding holds the default when its value equals it.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;

public abstract class ValueMatchType extends BaseValueType implements HasValueCheck {
    protected ValueMatchType(String qualifiedName, int identifier, boolean isPersistent,
                             Number expectedValue) {
        super(qualifiedName, identifier, isPersistent);
        this.expectedValue = expectedValue;
    }

    @Override
    public boolean hasDefaultValue() {
        return (expectedValue != null);
    }

    @Override
    public boolean isDefaultValue(CoreBinding context) {
        assert Asserts.check(hasDefaultValue());
        // Number.equals also compares the boxed type, so an Integer 5 does not equal a Long 5, and
        // a null value throws NullPointerException.
        return ((Number) getValue(context)).equals(expectedValue);
    }

    private final Number expectedValue;
}
