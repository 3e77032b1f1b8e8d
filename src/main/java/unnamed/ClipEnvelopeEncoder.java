/*
 * Turns the clips of a track list, or one audio clip, into a byte stream of timed ClipEvent
 * records. Each clip adds start and end events and samples of its expression curves. Audio clips
 * also add fade samples, warp markers and onsets. All events are gathered in one list, sorted by
 * ClipEvent's own ordering, and then written in turn. The static fields noteIndex and lastPosition
 * are shared by every call, so concurrent calls share them. Audio clips take slot index 0 or 1 in
 * turn across all tracks. encodeClipFade writes a separate, unsorted stream of arranger fade
 * samples.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ClipEnvelopeEncoder {
	public ClipEnvelopeEncoder() {
	}

	/**
	 * Kind codes put in NOTE_EXPRESSION events. expressionKindOf maps curve targets to the first
	 * five; kindFade appears only as a name in kindName.
	 */
	static int kindTranspose = 0;
	static int kindGain = 1;
	static int kindPan = 2;
	static int kindTimbre = 3;
	static int kindPressure = 4;
	static int kindFade = 5;
	static int flagFirst = 0x1;
	static int flagSecond = 0x2;
	static int flagRawWarp = 0x4;
	/**
	 * Reset to zero by encodeTracks, and again by serializeEvents before each write pass.
	 */
	static int noteIndex = 0;
	/**
	 * Set to each clip's start position before the mute check, and reset to 0 at the start of
	 * encodeTracks.
	 */
	static double lastPosition = 0.0D;

	/**
	 * Returns an empty string for any code outside the six kinds.
	 */
	static String kindName(int i) {
		return i == kindTranspose ? "Transpose" : i == kindGain ? "Gain" : i == kindPan ? "Pan" : i == kindTimbre ? "Timbre" : i == kindPressure ? "Pressure" : i == kindFade ? "Fade" : "";
	}

	/**
	 * Targets are compared by identity with the shared instances from NotePropertyTarget. Any
	 * other target throws IllegalStateException, including an equal but distinct instance.
	 */
	private static int expressionKindOf(NotePropertyTarget notepropertytarget) {
		if (notepropertytarget == NotePropertyTarget.transpose()) {
			return kindTranspose;
		}
		if (notepropertytarget == NotePropertyTarget.gain()) {
			return kindGain;
		}
		if (notepropertytarget == NotePropertyTarget.pan()) {
			return kindPan;
		}
		if (notepropertytarget == NotePropertyTarget.timbre()) {
			return kindTimbre;
		}
		if (notepropertytarget == NotePropertyTarget.pressure()) {
			return kindPressure;
		} else {
			throw new IllegalStateException();
		}
	}

	/**
	 * Reads the curve at an absolute position, since callers add the clip offset first, and
	 * converts the reading to the target's plain value.
	 */
	private static double toWarpedSeconds(NotePropertyCurve curve, double position) {
		double value = curve.getValueAt(position, false);
		return ((NumericNoteProperty) curve.getTarget()).toPlainValue(value);
	}

	private static int segmentDivisions(CurveKeyframe kf0, CurveKeyframe kf1) {
		// Linear segments need no extra samples and curved ones are split into 10 parts. The
		// caller only asks about curved segments, so its division by this count never sees zero.
		return kf0.getCurvature() == 0.0D ? 0 : 10;
	}

	/**
	 * Returns samples whose times are relative to the clip: offset, the clip's play start, is
	 * subtracted from keyframe positions. Sampling begins at min(0, from), so a negative fade-in
	 * length starts the list before the clip and any positive value starts it at 0. Keyframes at
	 * or before that start are dropped, but a curved segment leading out of them is still sampled
	 * past it. The first keyframe at or after to is replaced by a final sample at to, which ends
	 * the list.
	 */
	private static List sampleCurvePoints(NotePropertyCurve curve, double offset, double from, double to) {
		ArrayList arraylist;
		double start;
		double time;
		double step;
		SampledPoint first;
		arraylist = new ArrayList();
		start = Math.min(0.0D, from);
		// The first sample is always read from the curve itself, so the value at start is present
		// even when no keyframe lies there.
		first = new SampledPoint(start, toWarpedSeconds(curve, start + offset));
		arraylist.add(first);
		for (Iterator iterator = curve.getPoints().iterator(); iterator.hasNext(); ) {
			CurvePoint point = (CurvePoint) iterator.next();
			CurveKeyframe kf0 = (CurveKeyframe) point;
			CurveKeyframe kf1 = (CurveKeyframe) kf0.getNext();
			// Keyframe position in clip time; a keyframe at 5.0 with play start 2.0 gives 3.0.
			time = kf0.getPosition() - offset;
			if (time > start) {
				// The list is closed at to with an interpolated value, and later keyframes are not
				// visited.
				if (time >= to) {
					SampledPoint last = new SampledPoint(to, toWarpedSeconds(curve, offset + to));
					arraylist.add(last);
					return arraylist;
				}
				SampledPoint keyPoint = new SampledPoint(time, ((NumericNoteProperty) curve.getTarget()).toPlainValue(kf0.getValue()));
				arraylist.add(keyPoint);
			}
			// curved segments are sampled at intermediate points
			if (kf1 != null && kf0.getCurvature() != 0.0D) {
				int divisions = segmentDivisions(kf0, kf1);
				// Step comes from absolute keyframe positions but is added to the clip-relative
				// time, which works because the offset cancels. Keyframes at 2.0 and 3.0 give step
				// 0.1 and samples at 2.1 through 2.9, each less the offset.
				step = (kf1.getPosition() - kf0.getPosition()) / divisions;
				for (int k = 1; k < divisions; k++) {
					double t = time + (double) k * step;
					if (t > start) {
						SampledPoint between = new SampledPoint(t, toWarpedSeconds(curve, t + offset));
						arraylist.add(between);
						// A sample that reaches to is kept and the rest of this segment is
						// skipped. The outer loop still moves on to the next keyframe.
						if (t >= to) {
							break;
						}
					}
				}
			}
		}

		return arraylist;
	}

	/**
	 * Emits one NOTE_EXPRESSION event per sample of each non-empty curve. Each event sits at the
	 * clip's position plus the sample time, carries index i and has the slope to the following
	 * sample. limit is the next clip's position on the track, or Double.MAX_VALUE when there is no
	 * next clip.
	 */
	private static void appendExpressionEvents(List list, Clip audioclip, double from, int i, double limit) {
		for (Iterator iterator = audioclip.getNoteProperties().getCurves().iterator(); iterator.hasNext(); ) {
			NotePropertyCurve notepropertycurve = (NotePropertyCurve) iterator.next();
			if (notepropertycurve.getPointCount() > 0) {
				double length = audioclip.getDuration();
				// An audio clip that extends to the next clip is sampled up to that clip's start
				// when this is later than its own end. With no next clip the length becomes huge,
				// so sampling runs through the last keyframe.
				if (audioclip instanceof AudioClip && ((AudioClip) audioclip).extendsToNextClip()) {
					length = Math.max(length, limit - audioclip.getPosition());
				}
				List points = sampleCurvePoints(notepropertycurve, audioclip.getPlayStart(), from, length);
				int next = 1;
				Iterator iterator1 = points.iterator();
				while (iterator1.hasNext()) {
					SampledPoint point = (SampledPoint) iterator1.next();
					// next stays one ahead of the iterator, so nextPoint is the sample after
					// point, or null for the last one.
					SampledPoint nextPoint = next < points.size() ? (SampledPoint) points.get(next) : null;
					ClipEvent event = new ClipEvent(audioclip.getPosition() + point.getTime(), ClipEventType.NOTE_EXPRESSION, i, expressionKindOf(notepropertycurve.getTarget()), point.getValue(), point.slopeTo(nextPoint));
					list.add(event);
					next++;
				}
			}
		}

	}

	/**
	 * Source time gained per unit of position between two markers. Returns 0 for the last marker
	 * or when the next one is not strictly later.
	 */
	private static double slopeBetween(WarpMarker marker, WarpMarker nextMarker) {
		if (nextMarker == null) {
			return 0.0D;
		}
		double dt = nextMarker.getPosition() - marker.getPosition();
		double dv = nextMarker.getSourceTime() - marker.getSourceTime();
		return dt <= 0.0D ? 0.0D : dv / dt;
	}

	/**
	 * Emits a kind-0 warp event at time. Its source time is extrapolated along the warp-map
	 * segment that contains time.
	 */
	private static void appendWarpStartMarker(List list, AudioClip audioclip, double time, int i) {
		WarpMap warpmap = audioclip.getClipWarpMap();
		// Converts time to a warp-map position by removing the clip position and adding the warp
		// offset.
		double position = (audioclip.getWarpOffset() + time) - audioclip.getPosition();
		WarpMarker marker = (WarpMarker) warpmap.findMarkerBefore(position);
		// With no marker before the position, the first marker's segment is extended backwards.
		if (marker == null) {
			marker = (WarpMarker) warpmap.getMarker(0);
		}
		double slope = slopeBetween(marker, (WarpMarker) marker.getNext());
		double distance = marker.getPosition() - position;
		// Example: a marker at 4.0 with source 2.0, slope 0.5 and position 6.0 gives distance -2.0
		// and source time 2.0 + 0.5 * 2.0 = 3.0.
		double sourceTime = marker.getSourceTime() + slope * (-distance);
		ClipEvent event = new ClipEvent(time, ClipEventType.AUDIO_WARP_MARKER, i, 0, sourceTime, slope);
		list.add(event);
	}

	/**
	 * RAW mode emits kind-1 events that carry the playback rate. Other modes emit a kind-0 event
	 * for each warp marker mapped into the clip, with its source time and the slope to the next
	 * marker.
	 */
	private static void appendWarpMarkers(List list, AudioClip audioclip, double time, int i) {
		int found;
		if (audioclip.getWarpMode() == WarpMode.RAW) {
			double lead = time - audioclip.getPosition();
			// A lead event is added only when time is more than 0.001 before the clip start, as a
			// negative fade-in makes it. The event's last value is that negative lead.
			if (lead < -0.0010000000000000000208D) {
				ClipEvent leadEvent = new ClipEvent(time, ClipEventType.AUDIO_WARP_MARKER, i, 1, audioclip.getPlaybackRate(), lead);
				list.add(leadEvent);
			}
			// The event at the clip start is always emitted, with 0 in its last field.
			ClipEvent event = new ClipEvent(audioclip.getPosition(), ClipEventType.AUDIO_WARP_MARKER, i, 1, audioclip.getPlaybackRate(), 0.0D);
			list.add(event);
			return;
		}
		Warper abstractwarper = audioclip.getWarper();
		WarpMap warpmap = abstractwarper.getWarpMap();
		found = 0;
		Iterator iterator = warpmap.getMarkers().iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			WarpMarker marker = (WarpMarker) iterator.next();
			double markerPosition = marker.getPosition();
			// Maps a warp-map position to the arrangement by adding the clip position and removing
			// the warp offset, the inverse of the mapping in appendWarpStartMarker.
			double position = (markerPosition + audioclip.getPosition()) - audioclip.getWarpOffset();
			WarpMarker nextMarker = (WarpMarker) marker.getNext();
			// Only markers from time up to, but not including, the clip's end are emitted.
			if (position >= time && position < audioclip.getEndPosition()) {
				// A start marker is added before the first emitted marker unless that marker's own
				// position equals time, so the stream has a source time at time.
				if (found == 0 && markerPosition != time) {
					appendWarpStartMarker(list, audioclip, time, i);
				}
				ClipEvent markerEvent = new ClipEvent(position, ClipEventType.AUDIO_WARP_MARKER, i, 0, marker.getSourceTime(), slopeBetween(marker, nextMarker));
				list.add(markerEvent);
				found = 1;
			}
		} while (true);
		// With no marker in range a start marker alone is emitted, so every non-raw clip gets at
		// least one warp event.
		if (found == 0) {
			appendWarpStartMarker(list, audioclip, time, i);
		}
	}

	/**
	 * Emits AUDIO_ONSET events that carry each onset's strength. Only onsets whose mapped position
	 * lies strictly after time and before the clip end are emitted.
	 */
	private static void appendOnsetMarkers(List list, AudioClip audioclip, double time, int i) {
		Warper abstractwarper = audioclip.getWarper();
		Iterator iterator = abstractwarper.getOnsetList().getOnsets().iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			Onset onset = (Onset) iterator.next();
			// Onset positions go through the warp map's toBeatTime and are then shifted by clip
			// position less play start; warp markers use the warp offset instead.
			double beatTime = abstractwarper.getWarpMap().toBeatTime(onset.getPosition());
			double position = (audioclip.getPosition() + beatTime) - audioclip.getPlayStart();
			if (position > time && position < audioclip.getEndPosition()) {
				ClipEvent event = new ClipEvent(position, ClipEventType.AUDIO_ONSET, i, 0, onset.getStrength(), 0.0D);
				list.add(event);
			}
		} while (true);
	}

	/**
	 * Slope of y over x, or 0 when the span is empty or reversed.
	 */
	private static double slopeOfValues(double x0, double x1, double y0, double y1) {
		if (x1 > x0) {
			return (y1 - y0) / (x1 - x0);
		} else {
			return 0.0D;
		}
	}

	/**
	 * Samples the fade-in and the fade-out in 20 steps each through the clip's sampleFade. The
	 * samplers add events to list under slot i. A fade-in within 1e-6 of zero is skipped, the
	 * fade-in length may be negative, and the fade-out is used only when above 1e-6.
	 */
	private static void appendFadeCurves(List list, AudioClip audioclip, double position, double start, int i) {
		double fadeIn = audioclip.getFadeInLength();
		double fadeInAbs = Math.abs(fadeIn);
		double fadeOut = audioclip.getFadeOutLength();
		if (fadeInAbs > 0.0000010000000000000000479D) {
			FadeInSampler animator = new FadeInSampler(list, i);
			// A negative fade-in covers [fadeIn, 0] and a positive one [0, fadeIn]; fadeIn -2.0
			// gives min -2.0, max 0 and step 0.1.
			double max = Math.max(0.0D, fadeIn);
			double min = Math.min(0.0D, fadeIn);
			double step = fadeInAbs / 20D;
			audioclip.sampleFade(animator, min, max, step, position);
		}
		if (fadeOut > 0.0000010000000000000000479D) {
			FadeOutSampler sampler = new FadeOutSampler(list, i);
			double end = audioclip.getDuration();
			// The fade-out covers the last fadeOut units of the clip: duration 8.0 with fade-out
			// 2.0 gives 6.0 to 8.0 in steps of 0.1.
			double begin = end - fadeOut;
			double step = fadeOut / 20D;
			audioclip.sampleFade(sampler, begin, end, step, position);
		}
	}

	/**
	 * Each track's clips are handled one behind the iterator, so every clip gets the next clip's
	 * position as its limit and the last clip gets Double.MAX_VALUE. The slot index i carries over
	 * from clip to clip and across tracks.
	 */
	public static byte[] encodeTracks(TrackList abletracks) {
		// The static state is cleared first, since earlier calls leave it set.
		noteIndex = 0;
		lastPosition = 0.0D;
		ArrayList arraylist = new ArrayList();
		int i = 0;
		Iterator iterator = abletracks.getTracks().iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			Track abletrack = (Track) iterator.next();
			int channel = abletrack.getChannel();
			Clip clip = null;
			Clip nextClip = null;
			Iterator iterator1 = abletrack.getClips().iterator();
			while (iterator1.hasNext()) {
				nextClip = (Clip) iterator1.next();
				if (clip != null) {
					i = appendClipEvents(arraylist, i, clip, channel, nextClip.getPosition());
				}
				clip = nextClip;
			}
			if (clip != null) {
				i = appendClipEvents(arraylist, i, clip, channel, 1.7976931348623157E+308D);
			}
		} while (true);
		return serializeEvents(arraylist);
	}

	/**
	 * Encodes one audio clip alone, starting from slot 0 with no following clip. When assertions
	 * are enabled, a null clip fails the check through Asserts.check.
	 */
	public static byte[] encodeClip(AudioClip audioclip) {
		assert Asserts.check(audioclip != null);
		ArrayList arraylist = new ArrayList();
		int i = 0;
		i = appendClipEvents(arraylist, 0, audioclip, 0, 1.7976931348623157E+308D);
		return serializeEvents(arraylist);
	}

	/**
	 * Sorts the list in place, so every ClipEvent must be Comparable. Events that compare equal
	 * keep their insertion order, because Collections.sort is stable.
	 */
	private static byte[] serializeEvents(List list) {
		noteIndex = 0;
		ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
		try {
			Collections.sort(list);
			for (Iterator iterator = list.iterator(); iterator.hasNext(); ((ClipEvent) iterator.next()).writeTo(bytearrayoutputstream)) {
			}
		} catch (IOException ioexception) {
			// writeTo declares IOException, and any such failure is rethrown as an unchecked
			// IllegalStateException.
			throw new IllegalStateException(ioexception);
		}
		return bytearrayoutputstream.toByteArray();
	}

	/**
	 * Adds one clip's events and returns the slot index for the next audio clip. Note clips use
	 * the track channel as their index and leave the slot unchanged. Audio clips use slot i and
	 * flip it. Muted clips add nothing and keep the slot, though lastPosition is still updated.
	 */
	private static int appendClipEvents(List list, int i, Clip clip, int channel, double limit) {
		double start = clip.getPosition();
		double end = clip.getEndPosition();
		lastPosition = start;
		if (clip.isMuted()) {
			return i;
		}
		if (clip.isNoteClip()) {
			NoteClip noteclip = (NoteClip) clip;
			ClipEvent startEvent = new ClipEvent(start, ClipEventType.INSTRUMENT_NOTE_START, channel, noteclip.getVelocity());
			list.add(startEvent);
			appendExpressionEvents(list, clip, 0.0D, channel, limit);
			ClipEvent endEvent = new ClipEvent(end, ClipEventType.INSTRUMENT_NOTE_END, channel, noteclip.getReleaseVelocity());
			list.add(endEvent);
		} else {
			AudioClip audioclip = (AudioClip) clip;
			// A negative fade-in moves the audio start earlier: start 8.0 with fade-in -1.0 gives
			// 7.0, while a positive fade-in leaves it at 8.0.
			double audioStart = Math.min(start, start + audioclip.getFadeInLength());
			ClipEvent startEvent = ClipEvent.audioNoteStart(audioclip, i, audioStart);
			list.add(startEvent);
			appendFadeCurves(list, audioclip, start, audioStart, i);
			// Passing the fade-in length makes curve sampling start at min(0, fade-in), which
			// matches the earlier audio start.
			appendExpressionEvents(list, clip, audioclip.getFadeInLength(), i, limit);
			appendWarpMarkers(list, audioclip, audioStart, i);
			appendOnsetMarkers(list, audioclip, audioStart, i);
			// flagRawWarp is set only for raw-stretch clips in RAW warp mode.
			int flags = audioclip.isRawStretch() && audioclip.getWarpMode() == WarpMode.RAW ? flagRawWarp : 0;
			ClipEvent endEvent = new ClipEvent(end, ClipEventType.AUDIO_NOTE_END, i);
			endEvent.setFlags(flags);
			list.add(endEvent);
			// consecutive audio clips alternate between slot 0 and 1
			i = i != 0 ? 0 : 1;
		}
		return i;
	}

	/**
	 * Builds a standalone fade stream for an arranger clip and writes events in the order they
	 * were added, without sorting. When there are no fades, or the fade-in is exactly zero, a
	 * single ARRANGER_CLIP_FADE event at 0 with value 1.0 is written in place of fade-in samples.
	 */
	public static byte[] encodeClipFade(ArrangerClipHandle arrangercliphandle) {
		ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
		try {
			ArrayList arraylist = new ArrayList();
			if (arrangercliphandle.hasFades()) {
				double fadeIn = arrangercliphandle.getFadeInLength();
				double fadeInAbs = Math.abs(fadeIn);
				double fadeOut = arrangercliphandle.getFadeOutLength();
				// Unlike appendFadeCurves there is no 1e-6 threshold: any nonzero fade-in is
				// sampled.
				if (fadeIn != 0.0D) {
					ClipFadeInSampler fadeInSampler = new ClipFadeInSampler(arraylist);
					double max = Math.max(0.0D, fadeIn);
					double min = Math.min(0.0D, fadeIn);
					double step = fadeInAbs / 20D;
					arrangercliphandle.sampleFade(fadeInSampler, min, max, step, 0.0D);
				} else {
					ClipEvent event = new ClipEvent(0.0D, ClipEventType.ARRANGER_CLIP_FADE, 0, 0, 1.0D, 0.0D);
					arraylist.add(event);
				}
				// A zero or negative fade-out adds nothing.
				if (fadeOut > 0.0D) {
					ClipFadeOutSampler fadeOutSampler = new ClipFadeOutSampler(arraylist);
					double step = fadeOut / 20D;
					double end = arrangercliphandle.getDuration();
					double begin = end - fadeOut;
					arrangercliphandle.sampleFade(fadeOutSampler, begin, end, step, 0.0D);
				}
			} else {
				ClipEvent event = new ClipEvent(0.0D, ClipEventType.ARRANGER_CLIP_FADE, 0, 0, 1.0D, 0.0D);
				arraylist.add(event);
			}
			Iterator iterator = arraylist.iterator();
			do {
				if (!iterator.hasNext()) {
					break;
				}
				ClipEvent event = (ClipEvent) iterator.next();
				event.writeTo(bytearrayoutputstream);
			} while (true);
		} catch (IOException ioexception) {
			throw new IllegalStateException(ioexception);
		}
		return bytearrayoutputstream.toByteArray();
	}
}
