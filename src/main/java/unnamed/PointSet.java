package unnamed;

import java.util.List;

/**
 * The points that lay out a clip's audio in POINTS mode, with the pending edits of some of them.
 */
public interface PointSet {
    List<EnvelopePoint> getPoints();

    /**
     * Only some points have an edit, and each edit names its point.
     */
    List<PointEdit> getEdits();

    int size();
}
