package unnamed;

/**
 * A clip that plays part of an audio source, warped onto beats by its warper, with fades.
 */
public class AudioClip extends Clip
{
	private final Warper warper;
	/**
	 * A new clip stretches and plays at rate 1 until told otherwise.
	 */
	private WarpMode warpMode = WarpMode.STRETCH;
	private double playbackRate = 1.0;
	private boolean rawStretch;
	private boolean extendsToNextClip;
	private double fadeInLength;
	private double fadeOutLength;

	/**
	 * playStart also serves as the warp offset (getWarpOffset).
	 */
	public AudioClip (final double position, final double duration, final double playStart, final Warper warper)
	{
		super (position, duration, playStart);
		this.warper = warper;
	}

	@Override
	public boolean isNoteClip ()
	{
		return false;
	}

	public Warper getWarper ()
	{
		return warper;
	}

	public WarpMap getClipWarpMap ()
	{
		return warper.getWarpMap ();
	}

	/**
	 * The beat position in the warp map that plays at the clip's start.
	 */
	public double getWarpOffset ()
	{
		// The play start doubles as the warp offset, so moving the play start moves the beat that
		// plays first.
		return getPlayStart ();
	}

	public WarpMode getWarpMode ()
	{
		return warpMode;
	}

	public void setWarpMode (final WarpMode warpMode)
	{
		this.warpMode = warpMode;
	}

	/**
	 * The rate the source plays at in RAW mode.
	 */
	public double getPlaybackRate ()
	{
		return playbackRate;
	}

	public boolean isRawStretch ()
	{
		return rawStretch;
	}

	/**
	 * True if the clip keeps sounding up to the next clip of its track.
	 */
	public boolean extendsToNextClip ()
	{
		return extendsToNextClip;
	}

	/**
	 * The fade-in length; a negative length fades in before the clip's start.
	 */
	public double getFadeInLength ()
	{
		return fadeInLength;
	}

	public void setFadeInLength (final double length)
	{
		// No range check: a negative length is kept and fades in before the clip's start.
		fadeInLength = length;
	}

	public double getFadeOutLength ()
	{
		return fadeOutLength;
	}

	public void setFadeOutLength (final double length)
	{
		fadeOutLength = length;
	}

	/**
	 * Samples the fade gain from from to to (clip time) every step into sampler, at position plus
	 * the clip time.
	 */
	public void sampleFade (final FadeSampler sampler, final double from, final double to, final double step, final double position)
	{
		// The sampler gets the clip's duration and both fade lengths at each call, so it always
		// sees the current fades.
		sampler.sample (from, to, step, position, getDuration (), fadeInLength, fadeOutLength);
	}
}
