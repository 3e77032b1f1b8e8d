/*
 * Holds a fixed pair of beat positions, start and end, that a render covers; nothing orders or
 * checks them.
 */
package unnamed;

/**
 * The range a render covers, in beats.
 */
public class RenderRange
{
	private final double startTime;
	private final double endTime;

	public RenderRange (final double startTime, final double endTime)
	{
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public double getStartTime ()
	{
		return startTime;
	}

	public double getEndTime ()
	{
		return endTime;
	}
}
