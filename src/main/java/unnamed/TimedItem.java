package unnamed;

/**
 * A clip whose position is measured in bars.
 */
public interface TimedItem extends LaneClip {
}
