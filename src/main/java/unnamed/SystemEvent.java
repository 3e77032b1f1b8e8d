package unnamed;

/**
 * An event that comes from the platform: window notifications and input.
 */
public abstract class SystemEvent extends ReducibleEvent
{
}
