package unnamed;

import java.util.List;

/**
 * The content a value lane shows: its points in time order, how their values map to the lane and
 * the range of values shown.
 */
public interface LaneAdapter {
    /**
     * The wildcard type lets callers read points but not add any to the list.
     */
    List<? extends ValuePoint> getPoints();

    ValueMapping getValueMapping();

    ClipRange getClipRange();
}
