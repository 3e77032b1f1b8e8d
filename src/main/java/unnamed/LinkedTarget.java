package unnamed;

/**
 * The original that linked copies refer to.
 */
public interface LinkedTarget {
}
