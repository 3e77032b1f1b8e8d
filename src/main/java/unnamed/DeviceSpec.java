package unnamed;

import java.util.List;

/**
 * A device as its host sees it: the parameters and events it declares, and the events it takes.
 */
public interface DeviceSpec
{
	List getParameters ();

	List getEvents ();

	/**
	 * Takes one event together with its index and rtOffset.
	 */
	void onEvent (Event evt, int index, int rtOffset);
}
