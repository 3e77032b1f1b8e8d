package unnamed;

/**
 * The data of a device configuration request that the device configuration dialog shows.
 */
public class DeviceConfigRequestData implements DeviceConfigRequest {
}
