package unnamed;

import com.drarovan.ramona.core.BooleanValue;
import com.drarovan.ramona.core.ChangeRecorder;

/**
 * A parameter's place in a panel: whether it is shown on the right side (is_right_side,
 * RightSideParameter) and whether its values are shown (show_values, ShowValuesParameter). Each
 * flag tells its listeners the new and the old value; a user's change (changeRightSide,
 * changeShowValues) is recorded for undo, applyRightSide and applyShowValues set it directly.
 */
public class ParamHost extends ModelBase
{
	/**
	 * Writing these fields directly tells no listener; applyRightSide and applyShowValues do.
	 */
	boolean rightSide;
	boolean showValues;
	private final ListenerList rightSideListeners = new ListenerList ();
	private final ListenerList showValuesListeners = new ListenerList ();
	private final FieldHandle rightSideHandle = new FieldHandle (this, RIGHT_SIDE);
	private final FieldHandle showValuesHandle = new FieldHandle (this, SHOW_VALUES);

	public boolean isRightSide ()
	{
		return rightSide;
	}

	/** The user's change of the right-side flag. */
	public void changeRightSide (final boolean value)
	{
		// The write goes through the descriptor, which ends in applyRightSide.
		change (rightSideHandle, value);
	}

	public void applyRightSide (final boolean value)
	{
		final boolean old = rightSide;
		// The field is written before the listeners hear of it, so a listener that reads it sees
		// the new value.
		rightSide = value;
		// Only a real change is told; setting the same value again is silent.
		if (old != value)
			rightSideListeners.fireValueChanged (rightSideHandle, value, old);
	}

	public BooleanValue getRightSideTarget ()
	{
		return rightSideHandle;
	}

	/** Follows the right-side flag. */
	public void addRightSideListener (final ValueListener listener)
	{
		rightSideListeners.addListener (listener);
	}

	public void removeRightSideListener (final ValueListener listener)
	{
		rightSideListeners.removeListener (listener);
	}

	public boolean isShowValues ()
	{
		return showValues;
	}

	/** The user's change of the show-values flag. */
	public void changeShowValues (final boolean value)
	{
		change (showValuesHandle, value);
	}

	public void applyShowValues (final boolean value)
	{
		final boolean old = showValues;
		showValues = value;
		if (old != value)
			showValuesListeners.fireValueChanged (showValuesHandle, value, old);
	}

	public BooleanValue getShowValuesTarget ()
	{
		return showValuesHandle;
	}

	public void addShowValuesListener (final ValueListener listener)
	{
		showValuesListeners.addListener (listener);
	}

	public void removeShowValuesListener (final ValueListener listener)
	{
		showValuesListeners.removeListener (listener);
	}

	private void change (final FieldHandle handle, final boolean value)
	{
		// Without a recorder the value is still applied, but nothing is kept for undo.
		final ChangeRecorder recorder = ChangeRecorder.forOwner (this);
		if (recorder != null)
			recorder.record (handle, value);
		// This runs between record and commit, so the change falls inside the recorded step.
		handle.getDescriptor ().applyValue (this, value);
		if (recorder != null)
			recorder.commit ();
	}

	/**
	 * Shared by all hosts. The setter unboxes the Boolean, so a null value throws
	 * NullPointerException.
	 */
	private static final FieldDescriptor<ParamHost> RIGHT_SIDE = new FieldDescriptor<> (ParamHost::isRightSide,
		(h, v) -> h.applyRightSide ((Boolean) v), ParamHost::addRightSideListener, ParamHost::removeRightSideListener);

	private static final FieldDescriptor<ParamHost> SHOW_VALUES = new FieldDescriptor<> (ParamHost::isShowValues,
		(h, v) -> h.applyShowValues ((Boolean) v), ParamHost::addShowValuesListener, ParamHost::removeShowValuesListener);
}
