package unnamed;

/**
 * A settable double value. setValue stores the value as it is; setDoubleValue goes through
 * setValue, so subclasses can override setDoubleValue to adjust what is set.
 */
public class DoubleValue2 {

    public DoubleValue2(double value) {
        this.value = value;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public double getDoubleValue() {
        return value;
    }

    public void setDoubleValue(double value) {
        setValue(value);
    }

    /** Volatile because it is set on the event thread and read on others. */
    private volatile double value;
}
