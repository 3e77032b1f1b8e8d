package unnamed;

/**
 * Adds no members to DeviceSlot; it only gives implementers a distinct type.
 */
public interface DeviceSlotMarker extends DeviceSlot
{
}
