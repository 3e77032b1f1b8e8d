package unnamed;

/**
 * The arranger's loop region on the cue-marker timeline, start and end in beats; each is an
 * observable value.
 */
public class LoopRegion implements ItemLayout
{
	/**
	 * A new region spans beats 0 to 4.
	 */
	private final DoubleValue2 start = new DoubleValue2 (0);
	private final DoubleValue2 end = new DoubleValue2 (4);

	@Override
	public DoubleValue2 startValue ()
	{
		return start;
	}

	@Override
	public double getEnd ()
	{
		return end.getDoubleValue ();
	}

	@Override
	public void setEnd (final double beats)
	{
		end.setDoubleValue (beats);
	}

	@Override
	public void addStartObserver (final ValueListener listener)
	{
		start.addListener (listener);
	}

	@Override
	public void removeStartObserver (final ValueListener listener)
	{
		start.removeListener (listener);
	}

	@Override
	public void addEndObserver (final ValueListener listener)
	{
		end.addListener (listener);
	}

	@Override
	public void removeEndObserver (final ValueListener listener)
	{
		end.removeListener (listener);
	}

	/**
	 * The loop belongs to the arranger, to no group.
	 */
	@Override
	public ItemGroup getGroup ()
	{
		// Callers must handle this null.
		return null;
	}

	/**
	 * The span of the loop, in beats.
	 */
	@Override
	public double getPivot ()
	{
		// Start 2 and end 6 give 4. With end before start, the span comes out negative.
		return getEnd () - start.getDoubleValue ();
	}
}
