package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * One event of an encoded clip stream. Events order by time; events at the same time keep the
 * order in which they were made (the encoder's sort is stable).
 */
public class ClipEvent implements Comparable<ClipEvent>
{
	/**
	 * The size of one written event in bytes.
	 */
	public static final int SIZE = 28;

	/**
	 * Four one-byte fields then three doubles are written: 4 + 3 × 8 = 28 bytes, which is SIZE.
	 */
	private final double time;
	private final ClipEventType type;
	private final int channel;
	private final int kind;
	private final double value;
	private final double slope;
	private int flags;

	/**
	 * @param channel the instrument channel, or the audio slot of an audio clip's events
	 * @param kind what the value is, e.g. the note expression (ClipEnvelopeEncoder.kind...)
	 * @param slope the change of the value per unit of time up to the next event of its kind
	 */
	public ClipEvent (final double time, final ClipEventType type, final int channel, final int kind, final double value, final double slope)
	{
		this.time = time;
		this.type = type;
		this.channel = channel;
		this.kind = kind;
		this.value = value;
		this.slope = slope;
	}

	/**
	 * A note start or end with its velocity.
	 */
	public ClipEvent (final double time, final ClipEventType type, final int channel, final double velocity)
	{
		// Kind and slope are zero for note starts and ends.
		this (time, type, channel, 0, velocity, 0.0);
	}

	public ClipEvent (final double time, final ClipEventType type, final int channel)
	{
		this (time, type, channel, 0, 0.0, 0.0);
	}

	/**
	 * The start of an audio clip's playback at start; the value is the position in the clip's
	 * content that plays at start, which lies before the play start when a fade-in runs ahead of
	 * the clip.
	 */
	public static ClipEvent audioNoteStart (final AudioClip clip, final int slot, final double start)
	{
		// The value is play start plus how far start lies past the clip's position: play start 1,
		// position 8, start 7 gives 0. The slope carries the playback rate.
		return new ClipEvent (start, ClipEventType.AUDIO_NOTE_START, slot, 0, clip.getPlayStart () + start - clip.getPosition (), clip.getPlaybackRate ());
	}

	public void setFlags (final int flags)
	{
		this.flags = flags;
	}

	@Override
	public int compareTo (final ClipEvent other)
	{
		// Only time compares, so events at one time compare equal and keep their order only under
		// a stable sort.
		return Double.compare (time, other.time);
	}

	/**
	 * Writes the event in the engine's layout, big-endian, {@link #SIZE} bytes: type code (1 byte),
	 * channel (1), kind (1), flags (1), time (8, double), value (8, double), slope (8, double).
	 */
	public void writeTo (final OutputStream out) throws IOException
	{
		// The wrapper is flushed, but the given stream is not closed.
		final DataOutputStream data = new DataOutputStream (out);
		data.writeByte (type.getCode ());
		// writeByte keeps the low 8 bits, so channel, kind and flags above 255 wrap.
		data.writeByte (channel);
		data.writeByte (kind);
		data.writeByte (flags);
		data.writeDouble (time);
		data.writeDouble (value);
		data.writeDouble (slope);
		data.flush ();
	}
}
