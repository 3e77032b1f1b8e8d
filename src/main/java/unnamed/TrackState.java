package unnamed;

import com.drarovan.ramona.core.StateModel;

/**
 * The view state of a track (its row in the arranger) that track elements follow.
 */
public interface TrackState extends StateModel
{
}
