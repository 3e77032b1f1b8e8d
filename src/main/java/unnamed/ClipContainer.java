package unnamed;

/**
 * A lane node that holds clips.
 */
public interface ClipContainer extends LaneNode {
}
