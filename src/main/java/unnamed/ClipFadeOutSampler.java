package unnamed;

import java.util.List;

/**
 * Samples an arranger clip's fade-out as clip fade events.
 */
public class ClipFadeOutSampler extends FadeSampler
{
	public ClipFadeOutSampler (final List list)
	{
		// flagSecond sets fade-out events apart from fade-in ones of the same type.
		super (list, ClipEventType.ARRANGER_CLIP_FADE, 0, 0, ClipEnvelopeEncoder.flagSecond);
	}
}
