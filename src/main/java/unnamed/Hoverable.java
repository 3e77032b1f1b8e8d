package unnamed;

/**
 * A renderer that knows which item is under the pointer.
 */
public interface Hoverable {
}
