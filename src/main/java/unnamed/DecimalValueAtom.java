package unnamed;

import com.drarovan.flt.document.core.iface.Document;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A real-valued parameter of a document (e.g. the transport's tempo): the document's value with
 * its range, which gives its bounds, default, scale and unit. Values set through the atom stay
 * within the range.
 */
public class DecimalValueAtom implements DecimalAtom
{
	public DecimalValueAtom (final Document document, final DoubleTarget value, final NumericRange range)
	{
		this.document = document;
		this.value = value;
		this.range = range;
	}

	@Override
	public Document getDocument ()
	{
		return document;
	}

	@Override
	public DoubleTarget getValue ()
	{
		return value;
	}

	@Override
	public double getCurrentValue ()
	{
		// Unclamped: the target may hold a value written around this atom.
		return value.getDoubleValue ();
	}

	@Override
	public ValueType getValueType ()
	{
		return range;
	}

	@Override
	public void setCurrentValue (final double newValue)
	{
		// Clamps into the range: with 0..300, setting 350 stores 300.
		value.setDoubleValue (MathUtil.clamp (newValue, range.getMinimum (), range.getMaximum ()));
	}

	@Override
	public void incrementNormalized (final double increment)
	{
		// Steps in normalized space and clamps there, so an overshoot lands exactly on a bound.
		// For example, 0.9 + 0.25 becomes 1.0, the maximum.
		setCurrentValue (range.fromNormalized (MathUtil.clamp (range.toNormalized (getCurrentValue ()) + increment, 0, 1)));
	}

	@Override
	public void reset ()
	{
		// The default goes through the same clamp.
		setCurrentValue (range.getDefaultValue ());
	}

	/** Gestures may overlap (several controls); the atom is touched while any is open. */
	@Override
	public void beginGesture (final boolean isAutomationGesture)
	{
		// Counts open gestures; each begin needs its own end before isTouched turns false again.
		gestures++;
	}

	@Override
	public void endGesture (final boolean isAutomationGesture)
	{
		// An end without a begin is ignored, so the count never goes below zero.
		if (gestures > 0)
			gestures--;
	}

	public boolean isTouched ()
	{
		return gestures > 0;
	}

	@Override
	public void addIndication (final int index, final UUID id)
	{
		// Keyed by id: a second call with the same id replaces that id's index instead of adding
		// another entry.
		indications.put (id, index);
	}

	@Override
	public void removeIndication (final UUID id)
	{
		// Removing an unknown id does nothing.
		indications.remove (id);
	}

	/** Whether some control shows that it controls this atom. */
	public boolean isIndicated ()
	{
		return !indications.isEmpty ();
	}

	private final Document document;
	private final DoubleTarget value;
	private final NumericRange range;
	private int gestures;
	/**
	 * A LinkedHashMap keeps the indications in the order they were added.
	 */
	private final Map<UUID, Integer> indications = new LinkedHashMap<> ();
}
