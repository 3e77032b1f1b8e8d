package unnamed;

/**
 * A clip in a lane.
 */
public interface ClipItem extends LaneElement {
}
