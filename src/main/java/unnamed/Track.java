package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A track as the audio engine plays it: its instrument channel and its clips in timeline order.
 * In a document it is a node of the track tree, of one TrackType.
 */
public class Track extends TrackContainer implements com.drarovan.flt.document.core.iface.ChannelObject, TrackData
{
	/**
	 * The channel and type can change after construction through the package-private setters, and
	 * no listener is told.
	 */
	private int channel;
	private TrackType type;
	/** A clip added to the list becomes the track's child. */
	private final List<Clip> clips = new ArrayList<> ()
	{
		@Override
		public boolean add (final Clip clip)
		{
			// The parent link is attached before the clip enters the list.
			clip.editParentLink ().attach (ProjectClasses.CLIPS, Track.this);
			return super.add (clip);
		}
	};
	private final DeviceChain deviceChain = new DeviceChain ();
	private final OutputRouting outputRouting = new OutputRouting ();
	/** Of AudioPort and of NoteInput. */
	private final List audioInputs = new ArrayList<> ();
	private final List noteInputs = new ArrayList<> ();
	private final List<DeviceParameter> parameters = new ArrayList<> ();
	/** The properties of the clip that contains the track (shared: owned elsewhere). */
	ClipPropertiesObject containingClipProperties;
	private final ListenerList containingClipPropertiesListeners = new ListenerList ();
	private final FieldHandle containingClipPropertiesValue = new FieldHandle (this, new FieldDescriptor<Track> (
		Track::getContainingClipProperties, (t, v) -> t.setContainingClipProperties ((ClipPropertiesImpl) v),
		Track::setObservedContainingClipProperties, (t, l) -> t.containingClipPropertiesListeners.removeListener (l)));

	public Track (final int channel)
	{
		// A track made with a channel alone is an instrument track.
		this (channel, TrackType.INSTRUMENT);
	}

	public Track (final int channel, final TrackType type)
	{
		this.channel = channel;
		this.type = type;
	}

	void setChannel (final int channel)
	{
		this.channel = channel;
	}

	void setType (final TrackType type)
	{
		this.type = type;
	}

	@Override
	public ModelClass getModelClass ()
	{
		return ProjectClasses.getTrackClass ();
	}

	public DeviceChain getDeviceChain ()
	{
		return deviceChain;
	}

	public OutputRouting getOutputRouting ()
	{
		return outputRouting;
	}

	public TrackType getType ()
	{
		return type;
	}

	/**
	 * A new note clip at start lasting length beats, at full velocity; it is added to the track
	 * through getClipContainer().getClips().
	 */
	public Clip createClip (final double start, final double length)
	{
		// The clip is not added to this track. The caller adds it through getClips(), which
		// attaches it.
		return new NoteClip (start, length, 1.0, 0.0);
	}

	/**
	 * What holds this track's clips: the track itself.
	 */
	public Track getClipContainer ()
	{
		// Returns this track itself, so clips added through it land in this track's list.
		return this;
	}

	public int getChannel ()
	{
		return channel;
	}

	/**
	 * This is the live list, not a copy. add(clip) on it makes the clip a child of this track.
	 */
	public List<Clip> getClips ()
	{
		return clips;
	}

	/**
	 * Raw lists: neither the element types nor the parent links are enforced.
	 */
	public List getAudioInputs ()
	{
		return audioInputs;
	}

	public List getNoteInputs ()
	{
		return noteInputs;
	}

	/**
	 * The track's parameters that a controller can be mapped to.
	 */
	public List<DeviceParameter> getParameters ()
	{
		return parameters;
	}

	/** Whether the track is armed for recording. */
	public boolean isArmed ()
	{
		return armed;
	}

	public void setArmed (final boolean armed)
	{
		this.armed = armed;
	}

	private boolean armed;

	/** The track's controls a controller can be mapped to. */
	public List<MappableControl> getControls ()
	{
		return controls;
	}

	private final List<MappableControl> controls = new java.util.ArrayList<> ();

	public ClipPropertiesObject getContainingClipProperties ()
	{
		return containingClipProperties;
	}

	/**
	 * Listeners fire only when the object actually changes, compared by identity, and receive both
	 * the new and the old value.
	 */
	public void setContainingClipProperties (final ClipPropertiesImpl value)
	{
		final ClipPropertiesObject old = containingClipProperties;
		containingClipProperties = value;
		if (old != value)
			containingClipPropertiesListeners.fireValueChanged (containingClipPropertiesValue, value, old);
	}

	/** The user's change, recorded for undo. */
	public void updateContainingClipProperties (final ClipPropertiesObject value)
	{
		// The change is recorded before the field is set and committed after it. Without a
		// recorder the value is set unrecorded.
		final com.drarovan.ramona.core.ChangeRecorder recorder = com.drarovan.ramona.core.ChangeRecorder.forOwner (this);
		if (recorder != null)
			recorder.record (containingClipPropertiesValue, value);
		// A value that is not a ClipPropertiesImpl throws here.
		setContainingClipProperties ((ClipPropertiesImpl) value);
		if (recorder != null)
			recorder.commit ();
	}

	public com.drarovan.ramona.core.ObjectValue getContainingClipPropertiesValue ()
	{
		return containingClipPropertiesValue;
	}

	public void setObservedContainingClipProperties (final ValueListener listener)
	{
		containingClipPropertiesListeners.addListener (listener);
	}

	/** Follows the value as automation changes it: the same listeners. */
	public void setAutomatedContainingClipProperties (final ValueListener listener)
	{
		containingClipPropertiesListeners.addListener (listener);
	}
}
