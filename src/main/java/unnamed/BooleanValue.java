package unnamed;

/** A settable boolean value. */
public class BooleanValue {

    public BooleanValue(boolean value) {
        this.value = value;
    }

    public Boolean get() {
        return value;
    }

    public void set(Boolean value) {
        setBoolValue(value);
    }

    public boolean getBoolValue() {
        return value;
    }

    public void setBoolValue(boolean value) {
        this.value = value;
    }

    /** Volatile because it is set on the event thread and read on others. */
    private volatile boolean value;
}
