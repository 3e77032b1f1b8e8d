/*
 * Holds one pressure expression timeline and keeps its parent link in step. setTimeline detaches
 * the old timeline, attaches the new one under TIMELINE_PROPERTY, then notifies listeners through
 * the timelineAutomation handle. setPressureExpression wraps setTimeline in a record and commit
 * pair when a ChangeRecorder exists for this owner. The static TIMELINE descriptor exposes the
 * getter, setter and listener methods to the FieldHandle.
 */
package unnamed;

import com.drarovan.ramona.core.AutomationTarget;
import com.drarovan.ramona.core.ChangeRecorder;
import com.drarovan.ramona.core.CoreBinding;

/**
 * An object with a pressure expression timeline (pressure_expression_timeline,
 * PressureExpressionTimeline). It owns the timeline; a change tells the listeners the new and the
 * old timeline, and the user's change (setPressureExpression) is recorded for undo.
 */
public class PressureExpressionBinding extends ModelBase
{
	PressureExpression automationTarget;
	private final ListenerList listeners = new ListenerList ();
	private final FieldHandle timelineAutomation = new FieldHandle (this, TIMELINE);

	public PressureExpression getTimeline ()
	{
		return automationTarget;
	}

	public void setTimeline (final PressureExpressionValue value)
	{
		final PressureExpression old = automationTarget;
		// Setting the same object again does nothing and fires no event.
		if (old == value)
			return;
		// The old timeline gives up its parent link before the new one is attached to this owner.
		if (old != null)
			((CoreBinding) old).editParentLink ().detach ();
		automationTarget = value;
		if (value != null)
			value.editParentLink ().attach (TIMELINE_PROPERTY, this);
		listeners.fireValueChanged (timelineAutomation, value, old);
	}

	/** The user's change of the timeline. */
	public void setPressureExpression (final PressureExpression value)
	{
		// Without a recorder for this owner the change still applies, only without record and
		// commit.
		final ChangeRecorder recorder = ChangeRecorder.forOwner (this);
		if (recorder != null)
			recorder.record (timelineAutomation, value);
		// The value must be a PressureExpressionValue or null, or the cast throws.
		setTimeline ((PressureExpressionValue) value);
		if (recorder != null)
			recorder.commit ();
	}

	public AutomationTarget getTimelineAutomation ()
	{
		return timelineAutomation;
	}

	public void addListener (final ValueListener listener)
	{
		listeners.addListener (listener);
	}

	public void removeListener (final ValueListener listener)
	{
		listeners.removeListener (listener);
	}

	private static final PressureExpressionTimeline TIMELINE_PROPERTY = new PressureExpressionTimeline ();

	/**
	 * Lets generic code read, write and watch this field; its writer calls setTimeline directly,
	 * so writes made through it skip the undo recording.
	 */
	private static final FieldDescriptor<PressureExpressionBinding> TIMELINE = new FieldDescriptor<> (PressureExpressionBinding::getTimeline,
		(b, v) -> b.setTimeline ((PressureExpressionValue) v), PressureExpressionBinding::addListener, PressureExpressionBinding::removeListener);
}
