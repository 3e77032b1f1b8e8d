package unnamed;

/**
 * An item laid out at its own position in the lane, rather than against its neighbour.
 */
public interface ItemLayout extends PositionedItem {
    /** The start position in beats. */
    DoubleValue2 startValue();

    /** The end position in beats. */
    double getEnd();

    void setEnd(double beats);

    /**
     * Start observers follow startValue and end observers follow getEnd; each is removed with its
     * matching call.
     */
    void addStartObserver(ValueListener listener);

    void removeStartObserver(ValueListener listener);

    void addEndObserver(ValueListener listener);

    void removeEndObserver(ValueListener listener);

    /**
     * The group laid out, or null for a layout of the lane's own.
     */
    ItemGroup getGroup();
}
