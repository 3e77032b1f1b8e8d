package unnamed;

import com.drarovan.ramona.core.DoubleAttribute;

/**
 * A settable double value. setValue stores the value as it is; setDoubleValue goes through
 * setValue, so subclasses can override setDoubleValue to adjust what is set.
 */
public class DoubleValue2 implements DoubleAttribute {

    public DoubleValue2(double value) {
        this.value = value;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        // The value is stored before the listeners fire, so they read the new value through
        // getValue.
        double oldValue = this.value;
        this.value = value;
        // Compared as doubles: 0.0 and -0.0 count as equal and fire nothing, while NaN never
        // equals itself and fires every time.
        if (oldValue != value) {
            listeners.fireValueChanged(this, value, oldValue);
        }
    }

    @Override
    public void setValue(Object value) {
        // A null or non-Double value fails the cast or the unboxing.
        setValue((Double) value);
    }

    public double getDoubleValue() {
        return value;
    }

    public void setDoubleValue(double value) {
        setValue(value);
    }

    /** Volatile because it is set on the event thread and read on others. */
    private volatile double value;

    public boolean isSettable() {
        return true;
    }

    public void addListener(ValueListener listener) {
        listeners.addListener(listener);
    }

    public void removeListener(ValueListener listener) {
        listeners.removeListener(listener);
    }

    private final ListenerList listeners = new ListenerList();

    /** No lower bound; a bounded value overrides this. */
    public Object getMinValue() {
        return null;
    }

    /** No upper bound; a bounded value overrides this. */
    public Object getMaxValue() {
        return null;
    }

    public ValueTypeBase getValueType() {
        return null;
    }
}
