package unnamed;

/**
 * Where in a channel a render takes its audio: before or after the channel's fader.
 */
public enum TapPoint
{
	/**
	 * Audio is taken before the fader, so fader moves leave it unchanged.
	 */
	PRE_FADER,
	POST_FADER
}
