package unnamed;

/**
 * A place that holds a device.
 */
public interface DeviceSlot
{
}
