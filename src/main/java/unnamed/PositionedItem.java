package unnamed;

/**
 * An item of a lane placed about a pivot: the span, in beats, its hit area covers.
 */
public interface PositionedItem {
    /**
     * The beat the item's hit area is placed about.
     */
    double getPivot();
}
