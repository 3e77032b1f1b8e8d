package unnamed;

/**
 * A lane node that holds layers.
 */
public interface LayerContainer extends LaneNode {
}
