package unnamed;

/**
 * The clips and scenes waiting to be launched.
 */
public interface LaunchQueue
{
}
