/*
 * Holds a knob's two minimum values, each with its own listener list. The apply methods set a
 * field and notify its listeners; the update methods send the same change through the undo
 * recorder. Each field's descriptor ties together its getter, setter and listener methods, so a
 * DoubleProperty can read, write and observe it.
 */
package unnamed;

import com.drarovan.ramona.core.ChangeRecorder;
import com.drarovan.ramona.core.DoubleProperty;
import com.drarovan.ramona.core.DoubleValueModel;

/**
 * The model of a knob (knob_model): its minimum x and y (min_x, min_y, MinXParameter and
 * MinYParameter). A change tells the value's listeners the new and the old value; the user's
 * change (update) is recorded for undo.
 */
public class KnobModel extends ModelBase
{
	double minX;
	double minY;
	private final ListenerList minXListeners = new ListenerList ();
	private final ListenerList minYListeners = new ListenerList ();

	@Override
	public ModelClass getModelClass ()
	{
		return ServiceRegistry.getKnobModelClass ();
	}

	public double getMinX ()
	{
		return minX;
	}

	public void applyMinX (final double value)
	{
		final double old = minX;
		minX = value;
		// Listeners hear only of a real change: setting 0.0 over -0.0 counts as equal and stays
		// silent, while NaN never equals itself and notifies every time.
		if (old != value)
			minXListeners.fireValueChanged (getMinXValueModel (), value, old);
	}

	public void updateMinX (final double value)
	{
		update ((DoubleProperty) getMinXValueModel (), value);
	}

	public DoubleValueModel getMinXValueModel ()
	{
		// A new property object is made on each call, so each event carries a fresh handle object.
		return new DoubleProperty (this, MIN_X);
	}

	public void addMinXListener (final ValueListener listener)
	{
		minXListeners.addListener (listener);
	}

	public void removeMinXListener (final ValueListener listener)
	{
		minXListeners.removeListener (listener);
	}

	public double getMinY ()
	{
		return minY;
	}

	public void applyMinY (final double value)
	{
		final double old = minY;
		minY = value;
		if (old != value)
			minYListeners.fireValueChanged (getMinYValueModel (), value, old);
	}

	public void updateMinY (final double value)
	{
		update ((DoubleProperty) getMinYValueModel (), value);
	}

	public DoubleValueModel getMinYValueModel ()
	{
		return new DoubleProperty (this, MIN_Y);
	}

	public void addMinYListener (final ValueListener listener)
	{
		minYListeners.addListener (listener);
	}

	public void removeMinYListener (final ValueListener listener)
	{
		minYListeners.removeListener (listener);
	}

	private void update (final DoubleProperty handle, final double value)
	{
		// Without a recorder for this owner the value is still applied, but not recorded for undo;
		// with one, the change is recorded before it is applied and committed after.
		final ChangeRecorder recorder = ChangeRecorder.forOwner (this);
		if (recorder != null)
			recorder.record (handle, value);
		// The descriptor's setter lambda runs applyMinX or applyMinY, so listeners are notified
		// here too.
		handle.getDescriptor ().applyValue (this, value);
		if (recorder != null)
			recorder.commit ();
	}

	private static final FieldDescriptor<KnobModel> MIN_X = new FieldDescriptor<> (KnobModel::getMinX,
		(k, v) -> k.applyMinX ((Double) v), KnobModel::addMinXListener, KnobModel::removeMinXListener);

	private static final FieldDescriptor<KnobModel> MIN_Y = new FieldDescriptor<> (KnobModel::getMinY,
		(k, v) -> k.applyMinY ((Double) v), KnobModel::addMinYListener, KnobModel::removeMinYListener);
}
