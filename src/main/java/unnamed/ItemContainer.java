package unnamed;

/**
 * The lane row that holds clip slots, which works out where a slot's fade-in ends.
 */
public interface ItemContainer {
    /**
     * Where the slot's fade-in ends at the time, in beats from that time, against the slot next to
     * it (its own neighbour when null).
     */
    double getOffset(ItemFilter slot, double time, ItemFilter adjacent);
}
