/*
 * Track header built by create, which runs initialize (base header setup with the data and state,
 * then afterInit), then completeInit, then a validity assertion.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;

public class PlayerTrackHeader extends TrackHeaderBase {
    public static PlayerTrackHeader create(ViewContext parentContext, TrackData data, TrackState state)  {
        PlayerTrackHeader result = new PlayerTrackHeader();
        result.initialize(parentContext, data, state);
        result.completeInit();
        assert(Asserts.check(result.isValid()));
        return result;
    }

    /**
     * Protected; PlayerTrackHeaderWidget in the same package also constructs it, without
     * initialize.
     */
    protected PlayerTrackHeader() {}

    protected final void initialize(ViewContext parentContext, TrackData data, TrackState state)  {
        super.setupHeader(parentContext, data, state);
        afterInit();
    }
}
