package unnamed;

import com.drarovan.ramona.core.ChangeRecorder;
import com.drarovan.ramona.core.DoubleValue;

/**
 * An element whose display shows its input from a minimum on (display_input_min,
 * DisplayInputMinParameter; -1 by default). A change tells the listeners the new and the old
 * value; the user's change (setDisplayInputMin) is recorded for undo.
 */
public class BaseElement extends ModelBase
{
	double displayInputMin = -1.0;
	private final ListenerList displayInputMinListeners = new ListenerList ();
	private final FieldHandle displayInputMinHandle = new FieldHandle (this, DISPLAY_INPUT_MIN);

	public double getDisplayInputMin ()
	{
		return displayInputMin;
	}

	public void setDisplayInputMin (final double value)
	{
		// With no recorder for this element the value is still set and listeners still hear it,
		// but nothing is recorded for undo. The value is recorded before the change, and the
		// commit comes only after the listeners have run.
		final ChangeRecorder recorder = ChangeRecorder.forOwner (this);
		if (recorder != null)
			recorder.record (displayInputMinHandle, value);
		changeDisplayInputMin (value);
		if (recorder != null)
			recorder.commit ();
	}

	/** Sets the value without recording it for undo. */
	public void changeDisplayInputMin (final double value)
	{
		final double old = displayInputMin;
		displayInputMin = value;
		// Listeners hear only a real change, so setting the current value again notifies no one.
		// NaN never equals itself, so setting NaN notifies every time.
		if (old != value)
			displayInputMinListeners.fireValueChanged (displayInputMinHandle, value, old);
	}

	public DoubleValue displayInputMinValue ()
	{
		return displayInputMinHandle;
	}

	public void addDisplayInputMinListener (final ValueListener listener)
	{
		displayInputMinListeners.addListener (listener);
	}

	public void removeDisplayInputMinListener (final ValueListener listener)
	{
		displayInputMinListeners.removeListener (listener);
	}

	/**
	 * Writes through the handle go through changeDisplayInputMin, so they are not recorded for
	 * undo. A value that is not a Double throws ClassCastException.
	 */
	private static final FieldDescriptor<BaseElement> DISPLAY_INPUT_MIN = new FieldDescriptor<> (BaseElement::getDisplayInputMin,
		(e, v) -> e.changeDisplayInputMin ((Double) v), BaseElement::addDisplayInputMinListener, BaseElement::removeDisplayInputMinListener);
}
