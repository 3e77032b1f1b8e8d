package unnamed;

/**
 * A group of items drawn together, such as a clip as a bar lane paints it: a named block with its
 * play progress.
 */
public interface ItemGroup extends PaintContext, LaneElement, PositionedItem {
    /**
     * The name drawn on the item's block.
     */
    String getName();

    /**
     * The index of the lane layer the item lies on.
     */
    int getLayer();

    /**
     * True when the item is selected in the lane's track row.
     */
    boolean isSelectedIn(BarLaneElement lane);

    /**
     * The item's full length in beats.
     */
    double getDuration();

    /**
     * How strongly the item is drawn, 0..1 (such as a velocity or level).
     */
    double getIntensity();

    /**
     * How far the clip has played, 0..1.
     */
    double getPlayProgress();

    /**
     * How far the clip's second play position (a queued or released launch) has got, 0..1.
     */
    double getSecondaryProgress();

    /**
     * True when the clip does not play on the lane's track.
     */
    boolean isDisabledIn(BarLaneElement lane);
}
