package unnamed;

import java.util.List;

/**
 * Samples an arranger clip's fade-in as clip fade events.
 */
public class ClipFadeInSampler extends FadeSampler
{
	public ClipFadeInSampler (final List list)
	{
		// flagFirst marks fade-in events; the fade-out sampler uses flagSecond.
		super (list, ClipEventType.ARRANGER_CLIP_FADE, 0, 0, ClipEnvelopeEncoder.flagFirst);
	}
}
