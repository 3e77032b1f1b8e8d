/*
 * Checks the bytes ClipEnvelopeEncoder writes: tracks, or a single arranger clip, become a flat
 * array of fixed-size ClipEvent records, and assertEvent reads one record back by index. In each
 * record, bytes 0 to 3 hold type code, channel, kind and flags, a double at offset 4 holds the
 * time and one at offset 12 the value; the first test also reads a double at offset 20.
 * ByteBuffer.wrap reads big-endian by default, so these doubles are taken as big-endian.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;
import org.junit.jupiter.api.Test;

class ClipEnvelopeEncoderTest
{
	/**
	 * Two notes and an audio clip with a fade-in on one track: the events come out in time order in
	 * ClipEvent's layout (type, channel, kind, flags, time, value, slope).
	 */
	@Test
	void encodesNotesAndFadeInTimeOrder ()
	{
		// The track's 2 shows up as the channel of the note events below.
		final Track track = new Track (2);
		// Start 1.0 and length 0.5 put the end at 1.5; 0.8 is the start record's value and 0.3 the
		// end record's.
		track.getClips ().add (new NoteClip (1.0, 0.5, 0.8, 0.3));
		track.getClips ().add (new NoteClip (3.0, 1.0, 0.6, 0.0));
		// Starts at 6.0 with length 2.0, so its end record is at 8.0; its records carry channel 0,
		// not the track's 2.
		final AudioClip audio = new AudioClip (6.0, 2.0, 0.0, new Warper ());
		audio.setWarpMode (WarpMode.RAW);
		audio.setFadeInLength (0.5);
		track.getClips ().add (audio);
		final TrackList tracks = new TrackList ();
		tracks.getTracks ().add (track);

		final ByteBuffer bytes = ByteBuffer.wrap (ClipEnvelopeEncoder.encodeTracks (tracks));
		// 28 records in all; only some indices are checked, among them the four note records, the
		// audio start and end, and three fade points.
		assertEquals (28 * ClipEvent.SIZE, bytes.capacity ());
		assertEvent (bytes, 0, ClipEventType.INSTRUMENT_NOTE_START, 2, 0, 0, 1.0, 0.8);
		assertEvent (bytes, 1, ClipEventType.INSTRUMENT_NOTE_END, 2, 0, 0, 1.5, 0.3);
		assertEvent (bytes, 2, ClipEventType.INSTRUMENT_NOTE_START, 2, 0, 0, 3.0, 0.6);
		assertEvent (bytes, 3, ClipEventType.INSTRUMENT_NOTE_END, 2, 0, 0, 4.0, 0.0);
		assertEvent (bytes, 4, ClipEventType.AUDIO_NOTE_START, 0, 0, 0, 6.0, 0.0);
		// The fade-in begins at the clip start with value 0 and flagFirst.
		assertEvent (bytes, 5, ClipEventType.NOTE_EXPRESSION, 0, ClipEnvelopeEncoder.kindFade, ClipEnvelopeEncoder.flagFirst, 6.0, 0.0);
		assertEvent (bytes, 6, ClipEventType.AUDIO_WARP_MARKER, 0, 1, 0, 6.0, 1.0);
		// Halfway through the 0.5-beat fade, at 6.25, the value is 0.5; the double at offset 20 is
		// 2.0, matching a rise of 1.0 over 0.5 beats.
		assertEvent (bytes, 16, ClipEventType.NOTE_EXPRESSION, 0, ClipEnvelopeEncoder.kindFade, ClipEnvelopeEncoder.flagFirst, 6.25, 0.5);
		assertEquals (2.0, bytes.getDouble (16 * ClipEvent.SIZE + 20), 1e-9);
		// The fade reaches 1.0 at 6.0 + 0.5 = 6.5.
		assertEvent (bytes, 26, ClipEventType.NOTE_EXPRESSION, 0, ClipEnvelopeEncoder.kindFade, ClipEnvelopeEncoder.flagFirst, 6.5, 1.0);
		assertEvent (bytes, 27, ClipEventType.AUDIO_NOTE_END, 0, 0, 0, 8.0, 0.0);
	}

	/**
	 * A transpose curve rising from its middle (0 semitones) to three quarters (12 semitones) at
	 * beat 2 of a note clip at beat 1: the keyframe's event carries the plain value, as the start's
	 * does.
	 */
	@Test
	void encodesKeyframesOfAnExpressionCurveAsPlainValues ()
	{
		// A note at beat 1.0 lasting 4.0 beats.
		final NoteClip note = new NoteClip (1.0, 4.0, 0.8, 0.0);
		final NotePropertyCurve curve = new NotePropertyCurve (NotePropertyTarget.transpose ());
		// Keyframe times are relative to the clip: 0.0 lands at beat 1.0 and 2.0 at beat 3.0. The
		// normalised values 0.5 and 0.75 come out as 0 and 12 semitones.
		curve.addKeyframe (new CurveKeyframe (0.0, 0.5, 0.0));
		curve.addKeyframe (new CurveKeyframe (2.0, 0.75, 0.0));
		note.getNoteProperties ().getCurves ().add (curve);
		final Track track = new Track (2);
		track.getClips ().add (note);
		final TrackList tracks = new TrackList ();
		tracks.getTracks ().add (track);

		final ByteBuffer bytes = ByteBuffer.wrap (ClipEnvelopeEncoder.encodeTracks (tracks));
		// Four records: note start, the two keyframes and note end.
		assertEquals (4 * ClipEvent.SIZE, bytes.capacity ());
		assertEvent (bytes, 1, ClipEventType.NOTE_EXPRESSION, 2, ClipEnvelopeEncoder.kindTranspose, 0, 1.0, 0.0);
		assertEvent (bytes, 2, ClipEventType.NOTE_EXPRESSION, 2, ClipEnvelopeEncoder.kindTranspose, 0, 3.0, 12.0);
	}

	@Test
	void encodesArrangerClipFadesInSampleOrder ()
	{
		// Produces 22 records: the first at 0.0 with value 1.0, then with flagSecond from 3.0,
		// where the value is still 1.0, down to 0.0 at 4.0.
		final ByteBuffer bytes = ByteBuffer.wrap (ClipEnvelopeEncoder.encodeClipFade (new ArrangerClipHandle (4.0, 0.0, 1.0)));
		assertEquals (22 * ClipEvent.SIZE, bytes.capacity ());
		assertEvent (bytes, 0, ClipEventType.ARRANGER_CLIP_FADE, 0, 0, 0, 0.0, 1.0);
		assertEvent (bytes, 1, ClipEventType.ARRANGER_CLIP_FADE, 0, 0, ClipEnvelopeEncoder.flagSecond, 3.0, 1.0);
		assertEvent (bytes, 21, ClipEventType.ARRANGER_CLIP_FADE, 0, 0, ClipEnvelopeEncoder.flagSecond, 4.0, 0.0);
	}

	private static void assertEvent (final ByteBuffer bytes, final int index, final ClipEventType type, final int channel, final int kind, final int flags, final double time, final double value)
	{
		// Each record starts at index times ClipEvent.SIZE.
		final int at = index * ClipEvent.SIZE;
		assertEquals (type.getCode (), bytes.get (at), "type of event " + index);
		assertEquals (channel, bytes.get (at + 1));
		assertEquals (kind, bytes.get (at + 2));
		assertEquals (flags, bytes.get (at + 3));
		assertEquals (time, bytes.getDouble (at + 4), 1e-9, "time of event " + index);
		assertEquals (value, bytes.getDouble (at + 12), 1e-9, "value of event " + index);
	}
}
