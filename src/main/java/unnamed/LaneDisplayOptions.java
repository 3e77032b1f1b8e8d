package unnamed;

/**
 * What the application currently shows in lanes.
 */
public interface LaneDisplayOptions {
    /**
     * Whether selection outlines are left out.
     */
    boolean isOutlineSuppressed();
}
