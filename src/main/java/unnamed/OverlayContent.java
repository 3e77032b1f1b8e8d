package unnamed;

/**
 * What an overlay shows over the clips of a lane.
 */
public interface OverlayContent {
}
