/*
 * Defines five labeled values with codes 0 to 4 and labels byte, short, int, float and double. All
 * five report the same serial id and type name, so only value and label tell them apart.
 */
package unnamed;

public enum CyclicBufferType implements com.drarovan.ramona.core.LabeledValue {
    BYTE(0, "byte"),
    SHORT(1, "short"),
    INT(2, "int"),
    FLOAT(3, "float"),
    DOUBLE(4, "double");

    private final int value;
    private final String label;

    /**
     * Each label must be non-null and non-empty, but the check runs only with assertions enabled.
     */
    CyclicBufferType(final int value, final String label) {
        assert label != null;
        assert !label.isEmpty();
        this.value = value;
        this.label = label;
    }

    @Override
    public int value() {
        return value;
    }

    @Override
    public String label() {
        return label;
    }

    @Override
    public int serialId() {
        return 1246;
    }

    @Override
    public String typeName() {
        return "float_core.cyclic_buffer_type";
    }
}
