package unnamed;

/**
 * The editing session a lane belongs to.
 */
public interface LaneSession {
    /**
     * Lanes reach their paint settings through the session.
     */
    LaneSettings getSettings();
}
