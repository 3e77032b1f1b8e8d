package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What a device holds beside its own settings (its modulators and nested chains); the listeners
 * are told (with this object) when they change, e.g. when a preset replaces them.
 */
public class DeviceContents
{
	public void changed ()
	{
		for (final ValueListener<DeviceContents> listener : listeners)
			listener.eventOccurred (this);
	}

	public void addListener (final ValueListener<DeviceContents> listener)
	{
		listeners.add (listener);
	}

	public void removeListener (final ValueListener<DeviceContents> listener)
	{
		listeners.remove (listener);
	}

	/**
	 * Copy-on-write lets a listener add or remove listeners while changed runs; that pass still
	 * tells only the listeners present when it began.
	 */
	private final List<ValueListener<DeviceContents>> listeners = new CopyOnWriteArrayList<> ();
}
