package unnamed;

/**
 * The state of the application a lane is shown in, as its painters read it.
 */
public interface ApplicationState {
    /**
     * Painters read the lane options from here on each paint, so changes show at the next paint.
     */
    LaneDisplayOptions getDisplayOptions();
}
