package unnamed;

/**
 * A parameter of a device.
 */
public interface DeviceParameter
{
}
