/*
 * Holds tracks in one mutable list; getTracks hands out that list itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TrackList
{
	private final List<Track> tracks = new ArrayList<> ();

	public List<Track> getTracks ()
	{
		return tracks;
	}
}
