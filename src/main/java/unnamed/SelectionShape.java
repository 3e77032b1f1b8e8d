package unnamed;

/**
 * The time range a selection covers, in the lane's positions.
 */
public interface SelectionShape {
    double getStart();

    double getEnd();
}
