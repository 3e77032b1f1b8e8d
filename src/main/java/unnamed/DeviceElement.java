package unnamed;

/**
 * An element of a device (a device model).
 */
public interface DeviceElement
{
}
