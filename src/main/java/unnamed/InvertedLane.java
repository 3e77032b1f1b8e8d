package unnamed;

/**
 * A lane drawn inverted: its values in white over a dark ground.
 */
public interface InvertedLane extends LaneVisualizer {
}
