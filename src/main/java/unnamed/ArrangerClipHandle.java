/*
 * Holds a clip's duration and fade lengths, and passes them to a FadeSampler together with a
 * sampling range.
 */
package unnamed;

/**
 * A clip of the arranger as a whole, for its fades.
 */
public class ArrangerClipHandle
{
	private final double duration;
	private final double fadeInLength;
	private final double fadeOutLength;

	public ArrangerClipHandle (final double duration, final double fadeInLength, final double fadeOutLength)
	{
		this.duration = duration;
		this.fadeInLength = fadeInLength;
		this.fadeOutLength = fadeOutLength;
	}

	public double getDuration ()
	{
		return duration;
	}

	public double getFadeInLength ()
	{
		return fadeInLength;
	}

	public double getFadeOutLength ()
	{
		return fadeOutLength;
	}

	public boolean hasFades ()
	{
		// Any nonzero fade-in counts, but a fade-out counts only when it is positive, e.g. a
		// fade-in of 0 with a fade-out of -1 gives false.
		return fadeInLength != 0.0 || fadeOutLength > 0.0;
	}

	public void sampleFade (final FadeSampler sampler, final double from, final double to, final double step, final double position)
	{
		sampler.sample (from, to, step, position, duration, fadeInLength, fadeOutLength);
	}
}
