package unnamed;

/**
 * The track row of a bar lane that a clip is painted in; its colour is the track's.
 */
public interface BarLaneElement extends LaneElement {
}
