package unnamed;

/**
 * A version of the API offered to controller scripts.
 */
public interface ControllerApi
{
}
