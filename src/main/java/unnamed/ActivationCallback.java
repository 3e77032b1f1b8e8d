package unnamed;

/** Told by the activation checker when the licence changes or the service asks the program to quit. */
public interface ActivationCallback {

    /**
     * ActivationChecker calls this from its heartbeat timer thread after clearing the licence.
     */
    void licenseStateChanged();

    void invalidHostDetected();

    void quitRequested();

    void forceQuitRequested();
}
