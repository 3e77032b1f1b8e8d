package unnamed;

/**
 * The kinds of clip automation an editor shows; the scale is the range of a kind's values either
 * side of zero.
 */
public enum AutomationKind
{
	NONE (1),
	AMPLITUDE (1),
	PANNING (1),
	/**
	 * Transpose spans 24 either side of zero; every other kind spans 1.
	 */
	TRANSPOSE (24),
	TIMBRE (1),
	PRESSURE (1),
	TIMING (1),
	ONSETS (1),
	CLIP_FADES (1);

	AutomationKind (final double scale)
	{
		this.scale = scale;
	}

	public double getScale ()
	{
		return scale;
	}

	private final double scale;
}
