package unnamed;

/**
 * A node of a lane's tree: a clip, a layer or a container of them.
 */
public interface LaneNode extends MusicTime {
    /**
     * The nearest enclosing node of the given type, or null.
     */
    <T> T getParentOfType(Class<T> type);
}
