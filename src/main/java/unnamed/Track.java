package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A track as the audio engine plays it: its instrument channel and its clips in timeline order.
 * In a document it is a node of the track tree, of one TrackType.
 */
public class Track extends TrackContainer
{
	private int channel;
	private TrackType type;
	/** A clip added to the list becomes the track's child. */
	private final List<Clip> clips = new ArrayList<> ()
	{
		@Override
		public boolean add (final Clip clip)
		{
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

	public Track (final int channel)
	{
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
		return new NoteClip (start, length, 1.0, 0.0);
	}

	/**
	 * What holds this track's clips: the track itself.
	 */
	public Track getClipContainer ()
	{
		return this;
	}

	public int getChannel ()
	{
		return channel;
	}

	public List<Clip> getClips ()
	{
		return clips;
	}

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
}
