package unnamed;

import com.drarovan.ramona.core.CoreObject;

/**
 * Where an output goes: a hardware port or a device (hardware_or_device_destination,
 * HardwareOrDeviceDestination).
 */
public interface DeviceDestination extends CoreObject
{
}
