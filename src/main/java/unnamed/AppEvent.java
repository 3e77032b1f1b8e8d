package unnamed;

/**
 * An event posted to the application (Application.postEvent); the application hands it to its
 * dispatchEvent on the event thread, where each application handles the kinds it knows (the
 * program's: DocumentEvent).
 */
public abstract class AppEvent
{
}
