package unnamed;

/**
 * A hardware controller the user set up, as the controller service hands it to the application
 * (e.g. to save its mapping).
 */
public interface ControllerInfo {
}
