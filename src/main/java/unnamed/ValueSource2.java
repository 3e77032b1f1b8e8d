package unnamed;

/**
 * The type of a list value: a list of objects of the named type.
 */
public final class ValueSource2 implements Descriptor {
    public ValueSource2(String itemTypeName) {
        this.itemTypeName = itemTypeName;
    }

    public String getItemTypeName() {
        return itemTypeName;
    }

    private final String itemTypeName;
}
