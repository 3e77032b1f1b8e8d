package unnamed;

import com.drarovan.graphics.StrokeOp;

/**
 * The timeline of a lane: maps times to x positions on screen and back.
 */
public interface LaneContext {
    /**
     * Callers convert both ways with this pair, so the two must stay inverse to each other.
     */
    double timeToX(double time);

    double xToTime(double x);

    /**
     * True when the lane is drawn upside down.
     */
    boolean isInverted();

    /**
     * True when audio is drawn as its source plays, without its warp markers.
     */
    boolean isUnwarped();

    /**
     * The stroke that curves in the lane are drawn with.
     */
    StrokeOp getLineStyle();

    LaneSession getSession();
}
