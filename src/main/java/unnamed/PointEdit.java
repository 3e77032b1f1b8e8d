package unnamed;

/**
 * A pending move of a point (while it is dragged): where the point is shown until the edit is
 * done.
 */
public interface PointEdit {
    EnvelopePoint getPoint();

    /**
     * Where the point is shown during the drag, not where it is stored.
     */
    double getPosition();

    double getValue();
}
