package unnamed;

/**
 * An item laid out at its own position in the lane, rather than against its neighbour.
 */
public interface ItemLayout {
}
