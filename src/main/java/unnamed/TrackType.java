package unnamed;

/**
 * The kind of a track a document creates: one playing notes through an instrument, or one playing
 * audio clips.
 */
public enum TrackType
{
	/**
	 * Declaration order gives ordinal(), so reordering changes the ordinals.
	 */
	INSTRUMENT,
	AUDIO
}
