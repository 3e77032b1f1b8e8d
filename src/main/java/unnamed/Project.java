package unnamed;

import com.drarovan.flt.prefs.ControllerSettings;
import com.drarovan.ramona.core.Document;
import com.drarovan.ramona.undo.UndoManager;
import com.drarovan.ramona.undo.UndoRootState;

import com.drarovan.flt.document.core.iface.Document.ExportState;
import com.drarovan.flt.document.core.master.device.ControllerDevice;
import com.drarovan.ramona.core.ContextLookup;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The live document: its main track group (the top of the track tree), its master track, the
 * selection of tracks and groups, and its transport; and its state as an open document: where it
 * is saved, whether it is modified, open, being saved or closed, and its link to the audio engine
 * (the engine side is a host that is not part of the program: whoever connects sets the state).
 */
public class Project extends Document implements com.drarovan.flt.document.core.iface.Document
{
	/**
	 * Keys the master and main tracks are attached under in the document's parent links.
	 */
	static final Object MASTER_TRACK = "master_track";
	static final Object MAIN_TRACK = "main_track";

	private String id;
	private TrackGroup mainTrackGroup = new TrackGroup ();
	private final Track masterTrack;
	private final TransportEngine transport = new TransportEngine (this);
	private final Metronome metronome = new Metronome ();
	private final Arranger arranger = new Arranger ();
	/**
	 * Starts OFF: after a recording the clip launcher does nothing until this is set.
	 */
	private final StateValue<PostRecordingAction> clipLauncherPostRecordingAction = new StateValue<> (PostRecordingAction.OFF);
	private final DoubleValue2 postRecordingTimeOffset = new DoubleValue2 (0);
	private final TrackSelection selection = new TrackSelection (this);
	/**
	 * The next channel to hand out. The constructor gives 0 to the master track and 1 to the main
	 * track, so it is 2 afterwards.
	 */
	private int nextChannel;
	private String creator = "";
	private UndoManager undoManager;
	private final Track mainTrack;
	/**
	 * Empty, not null, until the document is saved or loaded; getName, isDiscardable and
	 * requiresSaveCallback test for empty.
	 */
	private String filePath = "";
	private String directoryPath = "";
	private boolean temporary;
	private boolean headless;
	private boolean modified;
	private boolean open;
	private boolean closeRequested;
	private boolean saving;
	private boolean suspended;
	private boolean followsGlobalRenderSettings = true;
	private boolean saveAllowed = true;
	private String userName = "";
	private String platformName = "";
	private String sessionId = "";
	private String settingsVersion = "";
	private ConnectionState connectionState = ConnectionState.NOT_CONNECTED;
	private EngineLink engineLink;
	private final EngineState engineState = new EngineState ();
	private final Loader loader = new Loader ();
	/**
	 * Worked out on every call: export is allowed only while no save and no load runs.
	 */
	private final ExportState exportState = () -> !saving && !loader.isRunning ();
	private final PackageState packageState = new PackageState ();
	private final PartList partList = new PartList ();
	private final RenderState renderState = new RenderState ();
	private final DocumentEndpoint endpoint = new DocumentEndpoint (this);
	private DocumentHandle presenter;
	private ProjectContext owner;
	private Object application;
	/**
	 * Raised by each attach; dispose leaves it as it is.
	 */
	private int referenceCount;
	private final Map<String, NoteBinding> noteBindings = new HashMap<> ();
	private final List<NoteFilter> noteFilters = new ArrayList<> ();
	private final NoteOutputList noteOutputs = new NoteOutputList ();
	private final ParameterTable parameterTable = new ParameterTable ();
	private final Map<String, Object[]> parameterMappings = new HashMap<> ();
	private final List<ControlMapping> controlMappings = new ArrayList<> ();
	private final Map<ControllerDevice, ControllerSettings> controllerSettings = new HashMap<> ();
	private final Set<String> pluginStateFiles = new java.util.HashSet<> ();
	private final List<ValueListener> activationListeners = new ArrayList<> ();
	private final List<ValueListener> errorListeners = new ArrayList<> ();

	public Project ()
	{
		// A fresh random id for each document; setId may replace it.
		id = UUID.randomUUID ().toString ();
		mainTrackGroup.editParentLink ().attach (ProjectClasses.MAIN_TRACK_GROUP, this);
		// The master track takes channel 0 and the main track channel 1; neither is inside the
		// main track group.
		masterTrack = new Track (nextChannel++, TrackType.AUDIO);
		masterTrack.editParentLink ().attach (MASTER_TRACK, this);
		mainTrack = new Track (nextChannel++, TrackType.AUDIO);
		mainTrack.editParentLink ().attach (MAIN_TRACK, this);
	}

	/**
	 * A new, empty document made by creator (the user's name).
	 */
	public static Project createNew (final String creator)
	{
		final Project project = new Project ();
		// Set after construction; the constructor leaves the creator empty.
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
		// Each track goes through createTrack, so channels continue from 2: in a new document
		// three tracks get 2, 3 and 4.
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
		// Always grants the change; the avoid set is not looked at.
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
		// The previous group is neither detached nor disposed here; reload disposes it before
		// calling this.
		group.editParentLink ().attach (ProjectClasses.MAIN_TRACK_GROUP, this);
	}

	public TrackContainer getTrackList ()
	{
		// The main track group itself, not a copy.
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
		// The same object as getMasterTrack.
		return masterTrack;
	}

	/**
	 * Starts the document's undo history, kept in directory: the document becomes the root of its
	 * own object tree, edited on the calling thread. Disposing the document ends the history.
	 */
	public UndoManager startUndoHistory (final File directory, final String appVersion, final ErrorHandler errorHandler)
	{
		// The root state is loaded before the undo manager is made. A second call replaces the
		// held manager with a new one.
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
		// The channel is taken before the track is added, so the scan in takeChannel does not
		// count the new track.
		final Track track = new Track (takeChannel (), type);
		mainTrackGroup.addTrack (track);
		return track;
	}

	/**
	 * A channel no track of the document has: past every channel handed out and every one its
	 * tracks use (a read or restored track brings its own).
	 */
	private int takeChannel ()
	{
		// Every track is scanned on each call, so channels a read or restored track brought are
		// skipped. With tracks on 2 and 7 and nextChannel 3, the next track gets 8; gaps are not
		// reused.
		forEachTrack (mainTrackGroup, track -> nextChannel = Math.max (nextChannel, track.getChannel () + 1));
		return nextChannel++;
	}

	private static void forEachTrack (final TrackContainer container, final java.util.function.Consumer<Track> action)
	{
		// A Track is a leaf; any other container is cast to TrackGroup, and another container type
		// would throw ClassCastException.
		if (container instanceof Track)
			action.accept ((Track) container);
		else
			for (final TrackContainer child : ((TrackGroup) container).getTracks ())
				forEachTrack (child, action);
	}

	public void deleteTrack (final TrackContainer track)
	{
		// A track outside any group is still removed from the selection and disposed.
		final TrackGroup group = track.getParentGroup ();
		if (group != null)
			group.removeTrack (track);
		selection.remove (track);
		// Disposed last, once it has left its group and the selection.
		track.dispose ();
	}

	/**
	 * Reads the document saved in file (the header file of its project directory), for user, the
	 * user's name. The document knows the file as its path from then on.
	 */
	public static Project load (final File file, final String user) throws IOException
	{
		final Project project;
		try
		{
			project = (Project) ServiceRegistry.getFloatDocument ().readDocument (file, com.drarovan.ramona.serial.DocumentFormat.currentVersion ());
		}
		catch (IOException e)
		{
			// An IOException passes through unchanged; any other failure is wrapped below, keeping
			// its cause.
			throw e;
		}
		catch (Exception e)
		{
			throw new IOException ("Could not read " + file + ": " + e.getLocalizedMessage (), e);
		}
		// Path and user are set after reading and replace whatever the read document held.
		project.filePath = file.getPath ();
		project.userName = user;
		return project;
	}

	/** Readies a new document with nothing in it for opening. */
	public void initializeEmpty ()
	{
		modified = false;
	}

	/** Readies the document, once it is attached, for opening. */
	public void initialize ()
	{
		// The check runs only with assertions enabled; otherwise this does nothing.
		assert owner != null;
	}

	/**
	 * Attaches the document to the context it is opened in and to the application holding it; the
	 * document opens (and its presenter is made) here.
	 */
	public void attach (final ProjectContext context, final Object application)
	{
		// A document is registered with one context; while assertions are on, a second attach
		// fails here.
		assert ContextLookup.find (this) == null;
		this.owner = context;
		this.application = application;
		ContextLookup.register (this, context);
		// Each attach counts once and marks the document open.
		referenceCount++;
		open = true;
	}

	/** The registry that owns the document's classes. */
	public Object getOwner ()
	{
		return getModelClass ().getOwner ();
	}

	/** How many contexts hold the document (0 until it is attached). */
	public int getReferenceCount ()
	{
		return referenceCount;
	}

	/** The document's presenter; a document opened without one gets one with the default view settings. */
	public DocumentHandle getPresenter ()
	{
		if (presenter == null)
			DocumentHandle.create (this, Collections.emptyList (), com.drarovan.flt.document_view_settings.DocumentViewSettings.createDefault ());
		return presenter;
	}

	void setPresenter (final DocumentHandle presenter)
	{
		this.presenter = presenter;
	}

	/** Where the document's service is reached over the network. */
	public DocumentEndpoint getEndpoint ()
	{
		return endpoint;
	}

	/** Who opened the document, where and in which session; their engine connections are keyed by it. */
	public void setSessionInfo (final String userName, final String platformName, final String sessionId, final Version settingsVersion)
	{
		this.userName = userName;
		this.platformName = platformName;
		this.sessionId = sessionId;
		// String.valueOf turns a null version into "null", not into an empty string.
		this.settingsVersion = String.valueOf (settingsVersion);
	}

	public String getSessionId ()
	{
		return sessionId;
	}

	public void setUserName (final Object userName)
	{
		// Null becomes empty; any other object is kept as its toString.
		this.userName = userName == null ? "" : userName.toString ();
	}

	public String getUserName ()
	{
		return userName;
	}

	/** The name the user knows the document by: its file's name without extension, or "Untitled". */
	public String getName ()
	{
		if (filePath.isEmpty ())
			return "Untitled";
		final String name = new File (filePath).getName ();
		final int dot = name.lastIndexOf ('.');
		// dot > 0 keeps a leading dot: ".hidden" stays ".hidden", "Song.flt" gives "Song", "a.b.c"
		// gives "a.b".
		return dot > 0 ? name.substring (0, dot) : name;
	}

	/** The file the document is saved in; empty while it was never saved. */
	@Override
	public String getFilePath ()
	{
		return filePath;
	}

	public void setFilePath (final String filePath)
	{
		this.filePath = filePath;
	}

	public void setDirectoryPath (final String directoryPath)
	{
		this.directoryPath = directoryPath;
	}

	/** The directory the document was last saved in or opened from (empty if none). */
	public String getLastDirectory ()
	{
		return directoryPath;
	}

	public void setTemporary (final boolean temporary)
	{
		this.temporary = temporary;
	}

	/** A temporary document lives in its own directory under the temporary projects directory. */
	public boolean isInTemporaryDirectory ()
	{
		return temporary;
	}

	public void setHeadless (final boolean headless)
	{
		this.headless = headless;
	}

	public boolean isHeadless ()
	{
		return headless;
	}

	public boolean isModified ()
	{
		return modified;
	}

	public void setModified (final boolean modified)
	{
		this.modified = modified;
	}

	/** A new, untouched document: opening another one closes it. */
	public boolean isDiscardable ()
	{
		// All three must hold; a document saved once is not discardable even when untouched.
		return temporary && !modified && filePath.isEmpty ();
	}

	/** A document without a file must be given a save callback (it is saved as a new file). */
	public boolean requiresSaveCallback ()
	{
		return filePath.isEmpty ();
	}

	public boolean isOpen ()
	{
		return open;
	}

	public void setOpen (final boolean open)
	{
		this.open = open;
	}

	/** Asked to close: it is closing, and once closed it waits (pending) to be disposed. */
	public void setCloseRequested (final boolean closeRequested)
	{
		this.closeRequested = closeRequested;
	}

	public boolean isClosing ()
	{
		// Closing only while still open; once it is closed, isPending holds until the document is
		// disposed.
		return closeRequested && open;
	}

	public boolean isPending ()
	{
		return closeRequested && !isDisposed ();
	}

	public boolean isDisposed ()
	{
		return !isValid ();
	}

	@Override
	public void dispose ()
	{
		ContextLookup.unregister (this);
		open = false;
		if (remoteLink != null)
		{
			try
			{
				// A failing close still drops the link below, so dispose goes on to super.dispose.
				remoteLink.close ();
			}
			catch (IOException e)
			{
				// the link is gone either way
			}
			// Cleared so that a second dispose does not close the link again.
			remoteLink = null;
		}
		super.dispose ();
	}

	public boolean isSaving ()
	{
		return saving;
	}

	/** Set by a save while it runs: the document is locked against other saves and exports. */
	public void setSaving (final boolean saving)
	{
		this.saving = saving;
	}

	@Override
	public boolean isLocked ()
	{
		// Locked only while saving; a running load leaves the document unlocked but busy.
		return saving;
	}

	@Override
	public boolean isBusy ()
	{
		return saving || loader.isRunning ();
	}

	/** A save or load shows its progress modally; the document does not close meanwhile. */
	public boolean isInModalTask ()
	{
		return isBusy ();
	}

	public Loader getLoader ()
	{
		return loader;
	}

	@Override
	public ExportState getExportState ()
	{
		return exportState;
	}

	public PackageState getPackageState ()
	{
		return packageState;
	}

	public PartList getPartList ()
	{
		return partList;
	}

	public RenderState getRenderState ()
	{
		return renderState;
	}

	public boolean followsGlobalRenderSettings ()
	{
		return followsGlobalRenderSettings;
	}

	public void setFollowsGlobalRenderSettings (final boolean follows)
	{
		followsGlobalRenderSettings = follows;
	}

	/** The document's limits: a document made beyond them cannot be saved. */
	public Capabilities getCapabilities ()
	{
		// A new object on each call, holding the value at that moment; a later setSaveAllowed does
		// not change it.
		return new Capabilities (saveAllowed);
	}

	/** Set by whoever applies the licence's limits to the document. */
	public void setSaveAllowed (final boolean allowed)
	{
		saveAllowed = allowed;
	}

	/** The files of plug-in states the document refers to (names within plugin-states). */
	public boolean hasPluginStates ()
	{
		return !pluginStateFiles.isEmpty ();
	}

	public void collectPluginStateFiles (final Set names)
	{
		names.addAll (pluginStateFiles);
	}

	/** Reads the document again from its file (after the file was changed outside); a failure goes to the error listeners. */
	public void reload ()
	{
		try
		{
			// Read as a separate document first; if reading fails, the current tracks stay
			// untouched and only the error listeners hear of it.
			final Project read = load (new File (filePath), userName);
			final TrackGroup group = read.mainTrackGroup;
			// Detached from the read document before it is attached here.
			group.editParentLink ().detach ();
			// The old group is disposed before the new one takes its place.
			mainTrackGroup.dispose ();
			setMainTrackGroup (group);
			// Of the read transport, only the tempo is taken over.
			getTransport ().setTempo (read.getTransport ().getTempo ());
			modified = false;
		}
		catch (IOException e)
		{
			reportError (e);
		}
	}

	@Override
	public ConnectionState getConnectionState ()
	{
		return connectionState;
	}

	/** Set by whoever connects the document to the engine; a connection tells the activation listeners. */
	public void setConnectionState (final ConnectionState state)
	{
		connectionState = state;
		// Only CONNECTED tells the listeners, with the document as the event. A copy is walked, so
		// a listener may remove itself.
		if (state == ConnectionState.CONNECTED)
			for (final ValueListener listener : new ArrayList<> (activationListeners))
				listener.eventOccurred (this);
	}

	public boolean isConnected ()
	{
		return connectionState == ConnectionState.CONNECTED;
	}

	public boolean isEngineConnected ()
	{
		return isConnected ();
	}

	@Override
	public void suspend ()
	{
		suspended = true;
	}

	@Override
	public void resume ()
	{
		suspended = false;
	}

	public boolean isSuspended ()
	{
		return suspended;
	}

	public boolean hasEngine ()
	{
		return engineLink != null;
	}

	public EngineLink getEngineLink ()
	{
		return engineLink;
	}

	public void setEngineLink (final EngineLink link)
	{
		engineLink = link;
		// Active is set from whether a link is given.
		engineState.active = link != null;
	}

	public EngineState getEngineState ()
	{
		return engineState;
	}

	/** Lets go of the engine: the document is no longer connected; then callback runs. */
	public void releaseEngine (final boolean restart, final Runnable callback)
	{
		// The link itself is kept, so hasEngine still reports it after the release.
		engineState.active = false;
		connectionState = ConnectionState.NOT_CONNECTED;
		// The callback runs on the calling thread, after the state is cleared.
		if (callback != null)
			callback.run ();
	}

	public void addActivationListener (final ValueListener listener)
	{
		activationListeners.add (listener);
	}

	public void removeActivationListener (final ValueListener listener)
	{
		activationListeners.remove (listener);
	}

	public void addErrorListener (final ValueListener listener)
	{
		errorListeners.add (listener);
	}

	public void removeErrorListener (final ValueListener listener)
	{
		errorListeners.remove (listener);
	}

	/** Listeners told when an update of the document from the engine begins (update end: the error listeners). */
	public void addListener (final ValueListener listener)
	{
		updateListeners.add (listener);
	}

	public void removeListener (final ValueListener listener)
	{
		updateListeners.remove (listener);
	}

	/** Tells the update listeners that an update of the document begins. */
	public void beginUpdate ()
	{
		// A copy is walked, so a listener may add or remove listeners while it is told.
		for (final ValueListener listener : new ArrayList<> (updateListeners))
			listener.eventOccurred (new Event (this, this, null));
	}

	private final List<ValueListener> updateListeners = new ArrayList<> ();

	/** The graph of the document's devices as they are now (the key names who asks; each call builds it anew). */
	public ProjectGraph getGraph (final GraphKey key)
	{
		return ProjectGraph.of (this);
	}

	/** The render settings of the project: those last applied to its render state. */
	public RenderSettings getSettings ()
	{
		return renderState.getApplied ();
	}

	/**
	 * Connects to a document another instance serves (its command server at host:port, the
	 * document's service by name): the protocol versions are agreed and the document's id read;
	 * the connected document is this side of it.
	 */
	public static Project connect (final String host, final int port, final String documentName, final String userName, final String password) throws IOException
	{
		final java.net.Socket socket = new java.net.Socket (host, port);
		try
		{
			// The handshake order is the document name, then the client-kind byte, then the
			// protocol version; after that the id comes back.
			com.drarovan.base.io.BinaryIO.writeString (socket.getOutputStream (), documentName);
			// The document service takes the kind of client first: 0, a view.
			socket.getOutputStream ().write (0);
			com.drarovan.base.io.BinaryIO.writeString (socket.getOutputStream (), com.drarovan.ramona.protocol.ProtocolVersion.current ().toString ());
			// Blocks until the server sends the document's id.
			final String id = com.drarovan.base.io.BinaryIO.readString (socket.getInputStream ());
			final Project document = createNew (userName);
			document.remoteId = id;
			// The socket stays open as the document's link; dispose closes it.
			document.remoteLink = socket;
			// Connecting tells the activation listeners, but the document was just made and has
			// none yet.
			document.setConnectionState (ConnectionState.CONNECTED);
			return document;
		}
		catch (IOException e)
		{
			// The socket is closed only on failure; on success the document holds it.
			socket.close ();
			throw e;
		}
	}

	/** The id of the remote document this one is connected to, or null for a local document. */
	public String getRemoteId ()
	{
		return remoteId;
	}

	private String remoteId;
	private java.io.Closeable remoteLink;

	/** Copies the objects of source (tracks) into this document, after its own tracks, each track on a channel of its own. */
	public void copyObjects (final Project source, final List objects)
	{
		final ModelSerializer serializer = new ModelSerializer ();
		for (final Object object : objects)
		{
			// Objects that are not track containers are skipped; a failing copy is reported and
			// the rest are still copied.
			if (object instanceof TrackContainer)
			{
				try
				{
					final TrackContainer copy = (TrackContainer) serializer.deserialize (serializer.serialize ((TrackContainer) object));
					// Channels are taken before the copy is added, so each track in it gets a new
					// one: with this document's tracks on 2 and 3, a copied group of two gets 4
					// and 5.
					forEachTrack (copy, track -> track.setChannel (takeChannel ()));
					getMainTrackGroup ().addTrack (copy);
				}
				catch (Exception e)
				{
					reportError (e);
				}
			}
		}
	}

	/** Imports MIDI files: a track each, with one clip holding the file's notes (in beats). */
	public void importFiles (final String[] paths)
	{
		for (final String path : paths)
		{
			try
			{
				final javax.sound.midi.Sequence sequence = javax.sound.midi.MidiSystem.getSequence (new File (path));
				// Ticks per quarter note, used as ticks per beat: at 480, a note at tick 960
				// lasting 240 ticks starts at beat 2 and lasts 0.5 beat.
				final double ticksPerBeat = sequence.getResolution ();
				final Track track = createTrack (TrackType.INSTRUMENT);
				// At least one beat long, so an empty file still gets a clip of 1 beat.
				final Clip clip = track.createClip (0, Math.max (1, sequence.getTickLength () / ticksPerBeat));
				track.getClipContainer ().getClips ().add (clip);
				final KeytrackDevice keys = track.getDeviceChain ().getKeytrackDevice ();
				for (final javax.sound.midi.Track midiTrack : sequence.getTracks ())
				{
					// Open notes by key, kept per MIDI track. A second note-on for a held key
					// replaces the first, and a note that is never ended makes no note.
					final java.util.Map<Integer, javax.sound.midi.MidiEvent> started = new java.util.HashMap<> ();
					for (int i = 0; i < midiTrack.size (); i++)
					{
						final javax.sound.midi.MidiEvent event = midiTrack.get (i);
						if (!(event.getMessage () instanceof javax.sound.midi.ShortMessage))
							continue;
						final javax.sound.midi.ShortMessage message = (javax.sound.midi.ShortMessage) event.getMessage ();
						final int key = message.getData1 ();
						// A NOTE_ON with velocity 0 counts as a note off, as MIDI allows.
						if (message.getCommand () == javax.sound.midi.ShortMessage.NOTE_ON && message.getData2 () > 0)
							started.put (key, event);
						else if (message.getCommand () == javax.sound.midi.ShortMessage.NOTE_OFF || message.getCommand () == javax.sound.midi.ShortMessage.NOTE_ON)
						{
							final javax.sound.midi.MidiEvent on = started.remove (key);
							if (on != null)
								clip.addNote (NoteFactory.create (on.getTick () / ticksPerBeat, (event.getTick () - on.getTick ()) / ticksPerBeat, ((javax.sound.midi.ShortMessage) on.getMessage ()).getData2 () / 127f), keys, key);
						}
					}
				}
			}
			catch (javax.sound.midi.InvalidMidiDataException | IOException e)
			{
				// A failing file is reported, and the remaining files are still imported.
				reportError (e);
			}
		}
	}

	/** Tells the error listeners of an error in the document. */
	public void reportError (final Object error)
	{
		// A copy is walked, so a listener may remove itself while it is told.
		for (final ValueListener listener : new ArrayList<> (errorListeners))
			listener.eventOccurred (error);
	}

	/** The track the document's inputs (audio and note ports, parameters, controls) belong to. */
	public Track getMainTrack ()
	{
		return mainTrack;
	}

	/** The binding of user's note input to the engine's ports, made on first use. */
	public NoteBinding getNoteBinding (final String user)
	{
		// One binding per user, made on the first request and kept afterwards.
		return noteBindings.computeIfAbsent (user, u -> new NoteBinding ());
	}

	public List getNoteFilters ()
	{
		return noteFilters;
	}

	public NoteOutputList getNoteOutputs ()
	{
		return noteOutputs;
	}

	private boolean outputEnabled;

	public void setOutputEnabled (final boolean enabled)
	{
		outputEnabled = enabled;
	}

	public boolean isOutputEnabled ()
	{
		return outputEnabled;
	}

	public ParameterTable getParameterTable ()
	{
		return parameterTable;
	}

	/** Maps the parameter id to controller slot index, at value. */
	public void addParameterMapping (final String id, final int index, final double value)
	{
		// A later mapping of the same id replaces the earlier one.
		parameterMappings.put (id, new Object[] { index, value });
	}

	public List getControlMappings ()
	{
		// A read-only view: it follows later adds and removes, but callers cannot change it
		// through it.
		return Collections.unmodifiableList (controlMappings);
	}

	public void addControlMapping (final ControlMapping mapping)
	{
		controlMappings.add (mapping);
	}

	public void removeControlMapping (final ControlMapping mapping, final boolean undoable)
	{
		controlMappings.remove (mapping);
	}

	public void applyControllerSettings (final ControllerDevice device, final ControllerSettings settings)
	{
		// One settings object per device; applying again replaces it.
		controllerSettings.put (device, settings);
	}

	/** Whether the document's load is running. */
	public static class Loader
	{
		private boolean running;

		public boolean isRunning ()
		{
			return running;
		}

		public void setRunning (final boolean running)
		{
			this.running = running;
		}
	}

	/** The content packages the document found missing; reset when the packs change. */
	public static class PackageState
	{
		private final Set<String> missing = new java.util.HashSet<> ();

		public void addMissing (final String packageId)
		{
			missing.add (packageId);
		}

		public Set<String> getMissing ()
		{
			return missing;
		}

		public void reset ()
		{
			missing.clear ();
		}
	}

	/** The parts the document is saved as (one file each). */
	public static class PartList
	{
		/**
		 * Starts with a single part, "project"; the list itself can be changed.
		 */
		private final List<DocumentPart> parts = new ArrayList<> (List.of (new DocumentPart ("project")));

		public List<DocumentPart> getParts ()
		{
			return parts;
		}
	}

	public static class Capabilities
	{
		private final boolean canSave;

		Capabilities (final boolean canSave)
		{
			// A snapshot taken when getCapabilities is called.
			this.canSave = canSave;
		}

		public boolean canSave ()
		{
			return canSave;
		}
	}

	public static class EngineState
	{
		/**
		 * Set by setEngineLink and cleared by releaseEngine.
		 */
		private boolean active;

		public boolean isActive ()
		{
			return active;
		}
	}

	/** The user's note input bound to a device's port: by session, device and preset. */
	public static class NoteBinding
	{
		private String user;
		private String sessionId;
		private Object deviceId;
		private String deviceName;
		private Object presetId;

		public void bind (final String user, final String sessionId, final Object deviceId, final String deviceName, final Object presetId)
		{
			this.user = user;
			this.sessionId = sessionId;
			this.deviceId = deviceId;
			this.deviceName = deviceName;
			this.presetId = presetId;
		}

		public String getDeviceName ()
		{
			return deviceName;
		}
	}

	private final com.drarovan.flt.document.core.iface.TempoTrack tempoTrack = new com.drarovan.flt.document.core.iface.TempoTrack ();

	@Override
	public com.drarovan.flt.document.core.iface.TempoTrack getTempoTrack ()
	{
		return tempoTrack;
	}
}
