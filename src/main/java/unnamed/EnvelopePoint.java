package unnamed;

import java.util.List;

/**
 * A point of a clip's point set: a position (in beats) and the source time there.
 */
public interface EnvelopePoint {
    double getPosition();

    /**
     * The source time at getPosition.
     */
    double getValue();

    /**
     * The points this one belongs to, in order.
     */
    List<EnvelopePoint> getContainer();
}
