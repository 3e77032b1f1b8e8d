package unnamed;

/**
 * An entry of a device list.
 */
public interface DeviceEntry
{
    /**
     * The device this entry stands for in its list.
     */
    Device getDevice();
}
