package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A group of tracks and groups; the document's main track group is the top of its track tree.
 */
public class TrackGroup extends TrackContainer
{
	private final List<TrackContainer> tracks = new ArrayList<> ();

	@Override
	public ModelClass getModelClass ()
	{
		return ProjectClasses.getTrackGroupClass ();
	}

	public int getTrackCount ()
	{
		return tracks.size ();
	}

	public TrackContainer getChildTrack (final int index)
	{
		return tracks.get (index);
	}

	public int indexOf (final TrackContainer track)
	{
		return tracks.indexOf (track);
	}

	List<TrackContainer> trackList ()
	{
		return tracks;
	}

	public List<TrackContainer> getTracks ()
	{
		return Collections.unmodifiableList (tracks);
	}

	/**
	 * Puts track at index, taking it out of the group that held it.
	 */
	public void addTrack (final int index, final TrackContainer track)
	{
		removeFromGroup (track);
		tracks.add (index, track);
		track.editParentLink ().attach (ProjectClasses.TRACKS, this);
	}

	public void addTrack (final TrackContainer track)
	{
		removeFromGroup (track);
		addTrack (tracks.size (), track);
	}

	private static void removeFromGroup (final TrackContainer track)
	{
		final TrackGroup old = track.getParentGroup ();
		if (old != null)
			old.removeTrack (track);
	}

	public void removeTrack (final TrackContainer track)
	{
		if (tracks.remove (track))
			track.editParentLink ().detach ();
	}
}
