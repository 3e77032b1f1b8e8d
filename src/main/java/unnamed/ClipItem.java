package unnamed;

/**
 * A clip in a lane.
 */
public interface ClipItem extends ItemGroup {
    /**
     * The length in beats.
     */
    double getLength();

    /**
     * Where the clip starts, in beats.
     */
    double getStart();

    /**
     * Where the clip's content starts, in beats from the clip start.
     */
    double getOffset();

    /**
     * The warp markers of an audio clip, or null.
     */
    WarpMap getWarpMarkers();

    /**
     * The object of the given type that the clip belongs to (such as its document), or null.
     */
    Object getComponent(Class<?> type);

    boolean isMuted();

    /** The clip this one was copied from or stands for, or null. */
    ClipItem getSource();
}
