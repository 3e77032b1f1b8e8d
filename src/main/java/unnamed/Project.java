package unnamed;

import com.drarovan.ramona.core.Document;

import java.util.Set;
import java.util.UUID;

/**
 * The live document: its main track group (the top of the track tree), its master track, the
 * selection of tracks and groups, and its transport.
 */
public class Project extends Document implements com.drarovan.flt.document.core.iface.Document
{
	static final Object MAIN_TRACK_GROUP = "main_track_group";
	static final Object MASTER_TRACK = "master_track";

	private String id;
	private final TrackGroup mainTrackGroup = new TrackGroup ();
	private final Track masterTrack;
	private final TransportEngine transport = new TransportEngine ();
	private final TrackSelection selection = new TrackSelection (this);
	private int nextChannel;

	public Project ()
	{
		this (UUID.randomUUID ().toString ());
	}

	Project (final String id)
	{
		this.id = id;
		mainTrackGroup.editParentLink ().attach (MAIN_TRACK_GROUP, this);
		masterTrack = new Track (nextChannel++, TrackType.AUDIO);
		masterTrack.editParentLink ().attach (MASTER_TRACK, this);
	}

	/**
	 * A new document with numTracks instrument tracks in its main track group.
	 */
	public static Project create (final int numTracks)
	{
		final Project project = new Project ();
		for (int i = 0; i < numTracks; i++)
			project.createTrack (TrackType.INSTRUMENT);
		return project;
	}

	@Override
	public String getId ()
	{
		return id;
	}

	@Override
	public boolean beginChange (final Set avoid)
	{
		return true;
	}

	@Override
	public void endChange ()
	{
	}

	void setId (final String id)
	{
		this.id = id;
	}

	@Override
	public ModelClass getModelClass ()
	{
		return ProjectClasses.PROJECT;
	}

	public TrackGroup getMainTrackGroup ()
	{
		return mainTrackGroup;
	}

	public TrackContainer getTrackList ()
	{
		return mainTrackGroup;
	}

	public Track getMasterTrack ()
	{
		return masterTrack;
	}

	/**
	 * The channel of the master track.
	 */
	public Track getMasterChannel ()
	{
		return masterTrack;
	}

	public TrackSelection getSelection ()
	{
		return selection;
	}

	@Override
	public TransportEngine getTransport ()
	{
		return transport;
	}

	/**
	 * A new track of the type at the end of the main track group, on the next free channel.
	 */
	public Track createTrack (final TrackType type)
	{
		final Track track = new Track (nextChannel++, type);
		mainTrackGroup.addTrack (track);
		return track;
	}

	public void deleteTrack (final TrackContainer track)
	{
		final TrackGroup group = track.getParentGroup ();
		if (group != null)
			group.removeTrack (track);
		selection.remove (track);
		track.dispose ();
	}
}
