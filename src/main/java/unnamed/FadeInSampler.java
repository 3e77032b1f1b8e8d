package unnamed;

import java.util.List;

/**
 * Samples an audio clip's fade-in as fade expression events of its slot.
 */
public class FadeInSampler extends FadeSampler
{
	public FadeInSampler (final List list, final int slot)
	{
		// flagFirst marks these as fade-in events; the fade-out sampler uses flagSecond.
		super (list, ClipEventType.NOTE_EXPRESSION, slot, ClipEnvelopeEncoder.kindFade, ClipEnvelopeEncoder.flagFirst);
	}
}
