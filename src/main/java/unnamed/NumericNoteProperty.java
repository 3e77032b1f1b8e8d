package unnamed;

/**
 * A note property with a numeric range. Curves hold its values normalized to 0..1.
 */
public final class NumericNoteProperty implements NotePropertyTarget
{
	static final NumericNoteProperty TRANSPOSE = new NumericNoteProperty ("transpose", -24.0, 24.0);
	static final NumericNoteProperty GAIN = new NumericNoteProperty ("gain", 0.0, 1.0);
	static final NumericNoteProperty PAN = new NumericNoteProperty ("pan", -1.0, 1.0);
	static final NumericNoteProperty TIMBRE = new NumericNoteProperty ("timbre", -1.0, 1.0);
	static final NumericNoteProperty PRESSURE = new NumericNoteProperty ("pressure", 0.0, 1.0);

	private final String name;
	private final double min;
	private final double max;

	/**
	 * Private: only the five constants exist, so identity comparison is enough.
	 */
	private NumericNoteProperty (final String name, final double min, final double max)
	{
		this.name = name;
		this.min = min;
		this.max = max;
	}

	@Override
	public String getName ()
	{
		return name;
	}

	/**
	 * The property's value for a normalized curve value.
	 */
	public double toPlainValue (final double normalized)
	{
		// Linear and unclamped: transpose at 0.5 gives -24 + 0.5 * 48 = 0, at 1.0 gives 24; inputs
		// outside 0..1 land outside the range.
		return min + normalized * (max - min);
	}
}
