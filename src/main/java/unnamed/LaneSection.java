package unnamed;

/**
 * The section of the timeline (arranger, clip launcher, detail editor) a lane is shown in.
 */
public interface LaneSection {
}
