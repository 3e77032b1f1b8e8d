package unnamed;

/**
 * A reference to an item in a lane.
 */
public interface ItemRef {
    SourceProvider getSource();
}
