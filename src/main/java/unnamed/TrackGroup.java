package unnamed;

import com.drarovan.ramona.core.ChangeRecorder;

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

	/** The document this group is in, null while it is in none. */
	public Project getProject ()
	{
		// Walks up the parents to the first Project, so a nested group finds its document too.
		for (com.drarovan.ramona.core.CoreBinding b = this; b != null; b = b.getParent ())
			if (b instanceof Project)
				return (Project) b;
		return null;
	}

	/** The master track of the group's document. */
	public Track getMasterTrack ()
	{
		// Throws NullPointerException while the group is in no document, because getProject
		// returns null then.
		return getProject ().getMasterTrack ();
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

	/**
	 * The mutable list. Changes made through it are not recorded and do not touch parent links.
	 */
	List<TrackContainer> trackList ()
	{
		return tracks;
	}

	public List<TrackContainer> getTracks ()
	{
		// A read-only view: it reflects later changes but cannot be changed through.
		return Collections.unmodifiableList (tracks);
	}

	/**
	 * Puts track at index, taking it out of the group that held it.
	 */
	public void addTrack (final int index, final TrackContainer track)
	{
		// The index applies after removal. Moving a track further down its own group shifts the
		// later indices by one.
		removeFromGroup (track);
		tracks.add (index, track);
		// The insertion is recorded only after the track is in the list and attached.
		track.editParentLink ().attach (ProjectClasses.TRACKS, this);
		final ChangeRecorder recorder = ChangeRecorder.forOwner (this);
		if (recorder != null)
			recorder.recordInsert (ProjectClasses.TRACKS, this, track, index);
	}

	public void addTrack (final TrackContainer track)
	{
		// Removal must come first so that the size is taken without the track. Otherwise appending
		// a track already in this group gives an index one too large.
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
		final int index = tracks.indexOf (track);
		// A track not in this group is ignored and nothing is recorded.
		if (index < 0)
			return;
		final ChangeRecorder recorder = ChangeRecorder.forOwner (this);
		// The index is recorded before the removal, so undo can put the track back where it was.
		if (recorder != null)
			recorder.recordRemove (ProjectClasses.TRACKS, this, track, index);
		tracks.remove (index);
		track.editParentLink ().detach ();
	}
}
