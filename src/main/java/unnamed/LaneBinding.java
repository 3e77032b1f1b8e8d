package unnamed;

import com.drarovan.ramona.core.AutomationTarget;

/**
 * An object that refers to the lane its automation goes to when no other lane takes it
 * (joker_automation_lane, JokerAutomationLane; weak: the lane is owned elsewhere). A change tells
 * the listeners the new and the old lane.
 */
public class LaneBinding extends ModelBase
{
	LaneModel lane;
	private final ListenerList listeners = new ListenerList ();
	private final FieldHandle automation = new FieldHandle (this, LANE);

	public LaneModel getLaneModel ()
	{
		return lane;
	}

	public void setLaneModel (final LaneModel value)
	{
		final LaneModel old = lane;
		lane = value;
		// Compares by reference, so only a different object fires.
		if (old != value)
			listeners.fireValueChanged (automation, value, old);
	}

	/**
	 * This handle is also the source the listeners receive.
	 */
	public AutomationTarget getAutomation ()
	{
		return automation;
	}

	public void addListener (final ValueListener listener)
	{
		listeners.addListener (listener);
	}

	public void removeListener (final ValueListener listener)
	{
		listeners.removeListener (listener);
	}

	/**
	 * Writes through the handle go to setLaneModel, so they notify listeners; nothing here records
	 * them for undo.
	 */
	private static final FieldDescriptor<LaneBinding> LANE = new FieldDescriptor<> (LaneBinding::getLaneModel,
		(b, v) -> b.setLaneModel ((LaneModel) v), LaneBinding::addListener, LaneBinding::removeListener);
}
