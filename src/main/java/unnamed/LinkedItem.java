package unnamed;

/**
 * An item that is a linked copy of another.
 */
public interface LinkedItem {
    /**
     * The original this item is a linked copy of.
     */
    LinkedTarget getLinked();
}
