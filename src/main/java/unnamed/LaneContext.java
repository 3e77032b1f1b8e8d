package unnamed;

/**
 * The timeline of a lane: maps times to x positions on screen and back.
 */
public interface LaneContext {
    double timeToX(double time);

    double xToTime(double x);

    /**
     * True when the lane is drawn upside down.
     */
    boolean isInverted();

    LaneSession getSession();
}
