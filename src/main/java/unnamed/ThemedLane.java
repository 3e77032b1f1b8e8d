package unnamed;

/**
 * A lane whose values are drawn in its theme palette's lane colour rather than its clip's.
 */
public interface ThemedLane extends LaneVisualizer {
}
