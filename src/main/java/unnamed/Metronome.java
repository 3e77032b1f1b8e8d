package unnamed;

/**
 * The document's metronome: whether it is on, whether it plays ticks, and its volume (0..1). The
 * audio engine follows these values.
 */
public class Metronome
{
	private final BooleanValue enabled = new BooleanValue (false);
	private final BooleanValue tickPlaybackEnabled = new BooleanValue (true);
	/**
	 * Volume starts at 0.5, halfway through the 0.0..1.0 range these overrides report.
	 */
	private final DoubleValue2 volume = new DoubleValue2 (0.5)
	{
		@Override
		public Object getMinValue ()
		{
			return 0.0;
		}

		@Override
		public Object getMaxValue ()
		{
			return 1.0;
		}
	};

	public BooleanValue enabled ()
	{
		return enabled;
	}

	public BooleanValue tickPlaybackEnabled ()
	{
		return tickPlaybackEnabled;
	}

	public DoubleValue2 volume ()
	{
		return volume;
	}
}
