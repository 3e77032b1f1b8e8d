package unnamed;

/**
 * The part of a device body that takes a sidechain: its input, fed by another device's output.
 */
public class SidechainReceiver extends TrackHost
{
	/**
	 * Each receiver has exactly one input, made with it and never replaced.
	 */
	private final SidechainInput input = new SidechainInput ();

	public SidechainInput getSidechainInput ()
	{
		return input;
	}

	/** The sidechain input: null source while nothing feeds it. */
	public static class SidechainInput
	{
		private SidechainSource source;

		public SidechainSource getSource ()
		{
			return source;
		}

		/**
		 * null disconnects the input from any source.
		 */
		public void setSource (final SidechainSource source)
		{
			this.source = source;
		}
	}
}
