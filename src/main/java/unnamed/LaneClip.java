package unnamed;

/**
 * A clip in a lane, as hit testing sees it: its span in beats and its content by time.
 */
public interface LaneClip extends LaneNode {
    /**
     * The end of the clip's span, in the same beat units as its start.
     */
    double getEnd();

    /**
     * The content item at the given time within the clip, or null.
     */
    Object findAt(double time);
}
