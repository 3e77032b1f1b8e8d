package unnamed;

import com.drarovan.ramona.core.Document;
import com.drarovan.ramona.undo.UndoManager;
import com.drarovan.ramona.undo.UndoRootState;

import java.io.File;
import java.util.Set;
import java.util.UUID;

/**
 * The live document: its main track group (the top of the track tree), its master track, the
 * selection of tracks and groups, and its transport.
 */
public class Project extends Document implements com.drarovan.flt.document.core.iface.Document
{
	static final Object MASTER_TRACK = "master_track";

	private String id;
	private TrackGroup mainTrackGroup = new TrackGroup ();
	private final Track masterTrack;
	private final TransportEngine transport = new TransportEngine (this);
	private final Metronome metronome = new Metronome ();
	private final Arranger arranger = new Arranger ();
	private final StateValue<PostRecordingAction> clipLauncherPostRecordingAction = new StateValue<> (PostRecordingAction.OFF);
	private final DoubleValue2 postRecordingTimeOffset = new DoubleValue2 (0);
	private final TrackSelection selection = new TrackSelection (this);
	private int nextChannel;
	private String creator = "";
	private UndoManager undoManager;

	public Project ()
	{
		id = UUID.randomUUID ().toString ();
		mainTrackGroup.editParentLink ().attach (ProjectClasses.MAIN_TRACK_GROUP, this);
		masterTrack = new Track (nextChannel++, TrackType.AUDIO);
		masterTrack.editParentLink ().attach (MASTER_TRACK, this);
	}

	/**
	 * A new, empty document made by creator (the user's name).
	 */
	public static Project createNew (final String creator)
	{
		final Project project = new Project ();
		project.creator = creator;
		return project;
	}

	public String getCreator ()
	{
		return creator;
	}

	/**
	 * Fills a new document: numTracks instrument tracks in the main track group. The clip
	 * launcher's scenes are not part of this document yet, so numScenes makes none.
	 */
	public void setInitialValues (final int numTracks, final int numScenes)
	{
		for (int i = 0; i < numTracks; i++)
			createTrack (TrackType.INSTRUMENT);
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
		return ServiceRegistry.getFloatDocument ();
	}

	public TrackGroup getMainTrackGroup ()
	{
		return mainTrackGroup;
	}

	void setMainTrackGroup (final TrackGroup group)
	{
		mainTrackGroup = group;
		group.editParentLink ().attach (ProjectClasses.MAIN_TRACK_GROUP, this);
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

	/**
	 * Starts the document's undo history, kept in directory: the document becomes the root of its
	 * own object tree, edited on the calling thread. Disposing the document ends the history.
	 */
	public UndoManager startUndoHistory (final File directory, final String appVersion, final ErrorHandler errorHandler)
	{
		new UndoRootState (this, false, 1, 1, Thread.currentThread ()).load ();
		undoManager = new UndoManager (this, directory, appVersion, errorHandler);
		return undoManager;
	}

	/**
	 * The document's undo history, null before it is started.
	 */
	public UndoManager getUndoManager ()
	{
		return undoManager;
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

	@Override
	public Metronome getMetronome ()
	{
		return metronome;
	}

	@Override
	public Arranger arranger ()
	{
		return arranger;
	}

	@Override
	public BooleanValue automationOverrideValue ()
	{
		return arranger.automationOverrideValue ();
	}

	@Override
	public StateValue<PostRecordingAction> clipLauncherPostRecordingAction ()
	{
		return clipLauncherPostRecordingAction;
	}

	@Override
	public DoubleValue2 postRecordingTimeOffset ()
	{
		return postRecordingTimeOffset;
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
