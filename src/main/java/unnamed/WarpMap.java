package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The warp markers of an audio clip in position order; between markers beat time and source time
 * map linearly, beyond the ends along the outer segment (or one beat per second with a single
 * marker).
 */
public class WarpMap
{
	private final List<WarpMarker> markers = new ArrayList<> ();

	/**
	 * Adds a marker after the last one.
	 */
	public void addMarker (final WarpMarker marker)
	{
		// Links the old last marker to the new one, so getNext chains follow list order.
		if (!markers.isEmpty ())
			markers.get (markers.size () - 1).next = marker;
		markers.add (marker);
	}

	public List<WarpMarker> getMarkers ()
	{
		return markers;
	}

	public WarpMarker getMarker (final int index)
	{
		return markers.get (index);
	}

	/**
	 * The last marker at or before position, null if there is none.
	 */
	public WarpMarker findMarkerBefore (final double position)
	{
		WarpMarker found = null;
		// Stops at the first later marker, so this only holds when markers are in position order.
		for (final WarpMarker marker : markers)
		{
			if (marker.getPosition () > position)
				break;
			found = marker;
		}
		return found;
	}

	/**
	 * The beat position that the source time plays at.
	 */
	public double toBeatTime (final double sourceTime)
	{
		// With no markers, source seconds pass through unchanged as beats.
		if (markers.isEmpty ())
			return sourceTime;
		// With one marker, one beat per second runs through it: a marker at (8 beats, 2 s) maps 5
		// s to 11.
		if (markers.size () == 1)
			return markers.get (0).getPosition () + sourceTime - markers.get (0).getSourceTime ();
		int i = 0;
		// Never goes past the last pair, so times beyond the end extrapolate along it; times
		// before the start use the first pair.
		while (i < markers.size () - 2 && markers.get (i + 1).getSourceTime () <= sourceTime)
			i++;
		final WarpMarker a = markers.get (i);
		final WarpMarker b = markers.get (i + 1);
		final double ds = b.getSourceTime () - a.getSourceTime ();
		// Equal or falling source times would divide by zero or run backwards, so the first
		// marker's position is returned.
		if (ds <= 0.0)
			return a.getPosition ();
		// Markers at (0 beats, 0 s) and (4 beats, 2 s) map 1 s to 2 beats.
		return a.getPosition () + (sourceTime - a.getSourceTime ()) * (b.getPosition () - a.getPosition ()) / ds;
	}
}
