package unnamed;

/**
 * What a hit test in a lane looks for.
 */
public interface HitContext extends HitItem {
    /**
     * The zoom of the lane, in pixels per beat.
     */
    double getZoom();

}
