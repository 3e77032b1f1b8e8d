package unnamed;

import java.util.List;

/**
 * Samples an audio clip's fade-out as fade expression events of its slot.
 */
public class FadeOutSampler extends FadeSampler
{
	public FadeOutSampler (final List list, final int slot)
	{
		// flagSecond tells these events apart from the fade-in's, which use flagFirst.
		super (list, ClipEventType.NOTE_EXPRESSION, slot, ClipEnvelopeEncoder.kindFade, ClipEnvelopeEncoder.flagSecond);
	}
}
