package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.MixerSlot;

/**
 * An object that sends to a hardware port or a device (hardware_or_device_destination,
 * HardwareOrDeviceDestination). It owns its destination; a change tells the listeners the new and
 * the old destination.
 */
public class DestinationHolder extends ModelBase
{
	DeviceDestination destination;
	private final ListenerList destinationListeners = new ListenerList ();
	private final FieldHandle destinationSlot = new FieldHandle (this, DESTINATION);

	public DeviceDestination getDestination ()
	{
		return destination;
	}

	public void setDestination (final DeviceDestination value)
	{
		final DeviceDestination old = destination;
		// Setting the same instance again does nothing and fires no event.
		if (old == value)
			return;
		// The old destination is detached before the new one is attached.
		if (old != null)
			((CoreBinding) old).editParentLink ().detach ();
		destination = value;
		// Null clears the destination and attaches nothing.
		if (value != null)
			((CoreBinding) value).editParentLink ().attach (DESTINATION_PROPERTY, this);
		// Listeners get the new value, then the old one, after the links have changed.
		destinationListeners.fireValueChanged (destinationSlot, value, old);
	}

	public void setEndpoint (final ValueListener listener)
	{
		destinationListeners.addListener (listener);
	}

	/** Follows the destination as automation changes it: the same listeners. */
	public void setEndpointValue (final ValueListener listener)
	{
		// Adds to the same list as setEndpoint.
		destinationListeners.addListener (listener);
	}

	public MixerSlot getDestinationSlot ()
	{
		return destinationSlot;
	}

	/**
	 * One property object is shared by all holders as the parent link's name.
	 */
	private static final HardwareOrDeviceDestination DESTINATION_PROPERTY = new HardwareOrDeviceDestination ();

	/**
	 * Getter, setter, add listener and remove listener. The setter casts, so a value that is not a
	 * DeviceDestination throws ClassCastException.
	 */
	private static final FieldDescriptor<DestinationHolder> DESTINATION = new FieldDescriptor<> (DestinationHolder::getDestination,
		(h, v) -> h.setDestination ((DeviceDestination) v), DestinationHolder::setEndpoint, (h, l) -> h.destinationListeners.removeListener (l));
}
