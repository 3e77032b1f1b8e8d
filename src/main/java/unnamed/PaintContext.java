package unnamed;

/**
 * A unit being painted in a lane: a clip or clip slot, with its index in the lane.
 */
public interface PaintContext {
    /**
     * The unit's position among the units of its lane; read it only while isValid holds.
     */
    int getIndex();

    /**
     * The content item of the unit.
     */
    Object getItem();

    /**
     * False once the unit has been removed from its lane.
     */
    boolean isValid();

    /**
     * True for a unit that is an item of the lane, rather than a gap or a header.
     */
    boolean isItem();

    /**
     * The length in beats.
     */
    double getLength();

    /**
     * The unit this one is a transient copy of, or null.
     */
    Object getSource();

    /**
     * True for a unit that exists only while it is dragged or previewed.
     */
    boolean isTransient();

    /**
     * The part of this unit between the two times.
     */
    Object subRange(double start, double end);

    /**
     * The height of the track the unit is painted in, used when laying it out.
     */
    double getTrackHeight();

    /**
     * The hit on this unit that a hit test reports, found on the given layer.
     */
    Object createHit(int layer, boolean selected);

    /**
     * The element at the index, or the loop region's there when loop regions are shown.
     */
    Object getElement(int index, boolean loopRegions);
}
