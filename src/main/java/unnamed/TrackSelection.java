package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The tracks and groups selected in a document, in the order they were selected; grouping,
 * moving and ungrouping work on them.
 */
public class TrackSelection
{
	private final Project project;
	private final List<TrackContainer> selected = new ArrayList<> ();

	TrackSelection (final Project project)
	{
		this.project = project;
	}

	public void clear ()
	{
		selected.clear ();
	}

	public void add (final TrackContainer track)
	{
		// Each track is kept once, so adding it again neither counts it twice nor makes it the
		// last one selected.
		if (!selected.contains (track))
			selected.add (track);
	}

	/**
	 * Creates a track of the type in the document and adds it to the selection.
	 */
	public void add (final TrackType type)
	{
		// A new track goes to the end, so getTrack returns it afterwards.
		add (project.createTrack (type));
	}

	public void remove (final TrackContainer track)
	{
		selected.remove (track);
	}

	/**
	 * The track or group selected last, or null.
	 */
	public TrackContainer getTrack ()
	{
		return selected.isEmpty () ? null : selected.get (selected.size () - 1);
	}

	public int getSize ()
	{
		return selected.size ();
	}

	/**
	 * Puts the selected tracks into a new group at the top of the group that held the first of
	 * them.
	 */
	public TrackGroup group ()
	{
		if (selected.isEmpty ())
			return null;
		// Only the first selected track decides where the new group goes, even when the others sit
		// in other groups.
		final TrackGroup parent = selected.get (0).getParentGroup ();
		final TrackGroup group = new TrackGroup ();
		for (final TrackContainer track : selected)
			group.addTrack (track);
		// Index 0 puts the new group before every other member of parent.
		parent.addTrack (0, group);
		return group;
	}

	/**
	 * Moves the selected tracks to the end of group.
	 */
	public void moveTo (final TrackGroup group)
	{
		for (final TrackContainer track : selected)
			group.addTrack (track);
	}

	/**
	 * Moves each selected track out of its group, to where the group is; a group left empty is
	 * removed.
	 */
	public void ungroup ()
	{
		for (final TrackContainer track : selected)
		{
			final TrackGroup group = track.getParentGroup ();
			// A track with no group, or whose group has no parent, stays where it is.
			final TrackGroup outer = group == null ? null : group.getParentGroup ();
			if (outer == null)
				continue;
			// The track is inserted at the group's current index in outer.
			outer.addTrack (outer.indexOf (group), track);
			// Checked after each move, so a group goes as soon as its last member leaves.
			if (group.getTrackCount () == 0)
				outer.removeTrack (group);
		}
	}
}
