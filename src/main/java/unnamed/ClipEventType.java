package unnamed;

/**
 * The kinds of event the audio engine reads from an encoded clip stream; the code is the first
 * byte of each event (see {@link ClipEvent#writeTo}).
 */
public enum ClipEventType
{
	/**
	 * The codes must match what the engine reads as the first byte of each event; renumbering
	 * changes written streams.
	 */
	INSTRUMENT_NOTE_START (1),
	INSTRUMENT_NOTE_END (2),
	AUDIO_NOTE_START (3),
	AUDIO_NOTE_END (4),
	AUDIO_WARP_MARKER (5),
	AUDIO_ONSET (6),
	NOTE_EXPRESSION (7),
	ARRANGER_CLIP_FADE (8);

	private final int code;

	ClipEventType (final int code)
	{
		this.code = code;
	}

	public int getCode ()
	{
		return code;
	}
}
