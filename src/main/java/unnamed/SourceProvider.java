package unnamed;

/**
 * A Source that can also report a Color.
 */
public interface SourceProvider extends Source
{
    Color getColor();

    /**
     * The source this one is a copy of, or null for an original.
     */
    SourceProvider getSource();

    /**
     * The lane node this source belongs to.
     */
    LaneNode getOwner();

    <T> T getParentOfType(Class<T> type);

    /**
     * Beats per bar where this source lies.
     */
    double getTimeScale();

    double getHeight();
}
