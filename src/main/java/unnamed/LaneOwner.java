package unnamed;

/**
 * A lane as the owner of the shapes drawn in it.
 */
public interface LaneOwner extends ItemOwner {
}
