package unnamed;

/**
 * The program's own application callbacks, installed through AppCallbackRegistry at start.
 */
public class DefaultAppCallbacks
{
}
