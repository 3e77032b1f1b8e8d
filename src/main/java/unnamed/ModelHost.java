package unnamed;

/**
 * The owner of the models of a lane.
 */
public interface ModelHost {
}
