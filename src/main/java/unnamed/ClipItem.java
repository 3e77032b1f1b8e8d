package unnamed;

/**
 * A clip in a lane.
 */
public interface ClipItem extends LaneElement {
    /**
     * The length in beats.
     */
    double getLength();
}
