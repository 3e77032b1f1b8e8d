package unnamed;

import java.util.List;

/**
 * Samples a clip's fade gain into events of a list: the gain is 0 at the outer end of a fade and
 * 1 where it meets the clip's full level, linear in between. A fade-in of negative length runs
 * before the clip's start and ends at it.
 */
public class FadeSampler
{
	private final List list;
	private final ClipEventType type;
	private final int channel;
	private final int kind;
	private final int flags;

	protected FadeSampler (final List list, final ClipEventType type, final int channel, final int kind, final int flags)
	{
		this.list = list;
		this.type = type;
		this.channel = channel;
		this.kind = kind;
		this.flags = flags;
	}

	/**
	 * Example: duration 8, fadeIn 2, fadeOut 4 gives 0.5 at time 1, 0.5 at time 6 and 0.25 at time
	 * 7; fadeIn -2 gives 0.5 at time -1.
	 */
	static double gainAt (final double time, final double duration, final double fadeIn, final double fadeOut)
	{
		double gain = 1.0;
		if (fadeIn > 0.0 && time < fadeIn)
			gain = time / fadeIn;
		else if (fadeIn < 0.0 && time < 0.0)
			gain = (time - fadeIn) / -fadeIn;
		// Where both fades overlap, the lower gain wins, so neither ramp rises above its own line.
		if (fadeOut > 0.0 && time > duration - fadeOut)
			gain = Math.min (gain, (duration - time) / fadeOut);
		// Clamps times outside the clip: time 9 of duration 8 with fadeOut 4 would give -0.25.
		return Math.max (0.0, Math.min (1.0, gain));
	}

	/**
	 * Adds an event for every step from from to to (both included), at position + time, with the
	 * gain there and its slope up to the next sample.
	 */
	@SuppressWarnings ("unchecked")
	void sample (final double from, final double to, final double step, final double position, final double duration, final double fadeIn, final double fadeOut)
	{
		final int steps = (int) Math.round ((to - from) / step);
		for (int k = 0; k <= steps; k++)
		{
			// The last sample lands exactly on to, even when the range is not a whole number of
			// steps.
			final double time = k == steps ? to : from + k * step;
			final double gain = gainAt (time, duration, fadeIn, fadeOut);
			// The last sample has no next one, so its slope is 0.
			final double slope = k == steps ? 0.0 : (gainAt (from + (k + 1) * step, duration, fadeIn, fadeOut) - gain) / step;
			final ClipEvent event = new ClipEvent (position + time, type, channel, kind, gain, slope);
			event.setFlags (flags);
			list.add (event);
		}
	}
}
