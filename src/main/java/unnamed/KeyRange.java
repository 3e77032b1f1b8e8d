package unnamed;

/** A range of MIDI keys, both ends included. */
public final class KeyRange
{
	/** Every key. */
	public static final KeyRange DEFAULT = new KeyRange (0, 127);

	private final int low;
	private final int high;

	/**
	 * The bounds are not checked. With low above high, contains is always false.
	 */
	public KeyRange (final int low, final int high)
	{
		this.low = low;
		this.high = high;
	}

	public boolean contains (final int key)
	{
		// Both ends count: DEFAULT contains 0 and 127 but not 128.
		return key >= low && key <= high;
	}
}
