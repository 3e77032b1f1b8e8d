package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The curve of one note property over a clip's content time, as keyframes in position order.
 */
public class NotePropertyCurve
{
	private final NotePropertyTarget target;
	private final List<CurvePoint> points = new ArrayList<> ();

	public NotePropertyCurve (final NotePropertyTarget target)
	{
		this.target = target;
	}

	public NotePropertyTarget getTarget ()
	{
		return target;
	}

	/**
	 * The live list; keyframes go in through addKeyframe so their next links stay set.
	 */
	public List<CurvePoint> getPoints ()
	{
		return points;
	}

	public int getPointCount ()
	{
		return points.size ();
	}

	/**
	 * Adds a keyframe after the last one.
	 */
	public void addKeyframe (final CurveKeyframe keyframe)
	{
		// Keyframes must arrive in position order; nothing sorts them. The old last keyframe must
		// link to the new one or getValueAt stops at it.
		if (!points.isEmpty ())
			((CurveKeyframe) points.get (points.size () - 1)).next = keyframe;
		points.add (keyframe);
	}

	/**
	 * The curve's value at position: the first keyframe's value before it, the last one's after
	 * it, else the segment's value; stepped holds each keyframe's value up to the next keyframe.
	 */
	public double getValueAt (final double position, final boolean stepped)
	{
		// An empty curve reads as 0.
		if (points.isEmpty ())
			return 0.0;
		CurveKeyframe keyframe = (CurveKeyframe) points.get (0);
		// Positions at or before the first keyframe hold its value.
		if (position <= keyframe.getPosition ())
			return keyframe.getValue ();
		// Ends on the last keyframe at or before position. With keyframes at 0 and 4 and position
		// 2, it stays on the first.
		while (keyframe.getNext () != null && keyframe.getNext ().getPosition () <= position)
			keyframe = keyframe.getNext ();
		// Past the last keyframe, or when stepped, the keyframe's own value holds; otherwise
		// valueTowardsNext works toward the next one.
		if (keyframe.getNext () == null || stepped)
			return keyframe.getValue ();
		return keyframe.valueTowardsNext (position);
	}
}
