package unnamed;

/** A collection value whose items have an index. */
public interface ListValue extends CollectionValue {

    /**
     * The item at index in the collection's order.
     */
    Object getItem(int index);
}
