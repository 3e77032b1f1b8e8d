package unnamed;

/**
 * Information about a host of the model.
 */
public interface HostInfo
{
}
