package unnamed;

/**
 * How an audio clip follows the tempo: RAW plays the audio at a fixed rate, STRETCH follows the
 * clip's warp markers.
 */
public enum WarpMode
{
	/**
	 * Constant order fixes ordinal(); reordering changes it for both.
	 */
	RAW,
	STRETCH
}
