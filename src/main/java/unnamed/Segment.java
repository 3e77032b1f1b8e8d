package unnamed;

/**
 * A segment of a lane's curve, between two of its points, as a lane pass visits it.
 */
public interface Segment {
}
